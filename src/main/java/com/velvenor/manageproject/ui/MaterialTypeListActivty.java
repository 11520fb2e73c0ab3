/*
 * Starts the specification picker: createFragment wraps a new MaterialTypeListFragment with the
 * caller's mBaseParams, and createParams builds those params from a material id.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Picker of the specifications of one material. The pick, an rMaterialTypeArea, comes back under
 * BaseFragment.EXTRA_PARAMS.
 */
public class MaterialTypeListActivty extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new MaterialTypeListFragment());
    }

    /**
     * The material's id goes in the id slot; MaterialTypeListFragment sends it as materialId.
     */
    public static BaseParams createParams(String materialId) {
        // Nothing but the id is filled, so the picker gets no item, type or from.
        BaseParams params = new BaseParams();
        params.setId(materialId);
        return params;
    }
}
