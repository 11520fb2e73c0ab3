/*
 * Shows a list of BaseSelectObject entries in the base array dialog, labelling each row with its
 * name. newInstance stores the list as a Serializable argument. onCreate reads it back before
 * calling super.onCreate, and initData hands it to the base class. A null list makes newInstance
 * return null instead of a dialog.
 */
package com.velvenor.manageproject.base;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

public class SimpleArrayCallBackDialogFragment extends BaseArrayCallBackDialogFragment<BaseSelectObject>{
    private ArrayList<BaseSelectObject> mList;

    public static SimpleArrayCallBackDialogFragment newInstance(ArrayList<BaseSelectObject> list){
        SimpleArrayCallBackDialogFragment dialogFragment;
        if(list == null){
            dialogFragment = null;
        }else{
            Bundle args = new Bundle();
            args.putSerializable("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE", list);
            dialogFragment = new SimpleArrayCallBackDialogFragment();
            dialogFragment.setArguments(args);
        }
        return dialogFragment;
    }

    @Override
    protected ArrayList<BaseSelectObject> initData() {
        return mList;
    }

    @Override
    public void bindData(BaseSelectObject o, TextView tv) {
        tv.setText(o.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The key must match the one written in newInstance. This runs before super.onCreate, so
        // mList is set ahead of the base class's setup.
        mList = (ArrayList<BaseSelectObject>) getArguments().getSerializable("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
        super.onCreate(savedInstanceState);
    }
}
