/*
 * Lets the user pick a material from a paged list of the current project's materials, filtered by
 * the name typed into a search header. getparameters reads the search text each time a request is
 * made. resolveResponse replaces the list on page 1 and appends on later pages. Tapping a row
 * sends that item back to the calling activity with RESULT_OK and closes it.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.MaterialAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.rMaterialListMain;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择物料的列表Fragment
 */
public class MaterialListFragment extends BaseListFragment {

    /**
     * Extra key under which the chosen rMaterialListMain is returned to the caller.
     */
    public static final String EXTRA_ITEM_KEY = MaterialListFragment.class.getSimpleName() + ".EXTRA_ITEM";
    private ArrayList<rMaterialListMain> materials;
    private EditText searchInput;
    private MaterialAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // Paging is turned on here, and resolveResponse depends on it to tell a fresh first page
        // from an appended one.
        setIsPaging(true);
        materials = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("选择物料");
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.item_app_search, null, false);
        searchInput = (EditText) headerView.findViewById(R.id.app_search_input);
        TextView searchButton = (TextView) headerView.findViewById(R.id.button_app_search);
        // The image span covers the hint's first character, a space, so the search icon takes its
        // place and the remaining spaces leave a gap before the text.
        ImageSpan mSpan = new ImageSpan(mActivity, R.drawable.icon_small_search_white);
        SpannableString ss = new SpannableString("   请输入物料名称");
        ss.setSpan(mSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        searchInput.setHint(ss);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads from the first page, so the new search text replaces the current results
                // instead of being appended to them.
                refreshFromTop();
            }
        });
        mListview.addHeaderView(headerView);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/wisdomSite/rMaterialListMain/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        p.put("projectId", CurrentProject.getInstance().getProject().getId());
        // Read when each request is built, so every page, including later ones, uses the text
        // currently in the box.
        p.put("materialName", searchInput.getText().toString());
        return p.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<rMaterialListMain> bo = gson.fromJson(response
                , new TypeToken<BaseOriginal<rMaterialListMain>>() {
                }.getType());
        // Page 1 clears the list and later pages append; for example, two pages of 20 rows each
        // leave 40 items.
        if (isPaging() && getCurrentPage() == 1) {
            materials.clear();
        }
        // A failure reply, or one without rows, adds nothing.
        if (bo != null && bo.getRows() != null) {
            materials.addAll(bo.getRows());
        }
        if (adapter == null) {
            adapter = new MaterialAdapter(mActivity, materials);
            setListAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The search header sits at position 0, so taps on it are ignored, and the header count is
        // subtracted to get the adapter index: with one header, position 3 maps to item 2.
        if (position < mListview.getHeaderViewsCount()) {
            return;
        }
        rMaterialListMain mMaterialMain = (rMaterialListMain) adapter.getItem(position - mListview.getHeaderViewsCount());
        // Returns the chosen item as RESULT_OK under EXTRA_ITEM_KEY and closes the activity.
        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ITEM_KEY, mMaterialMain));
        mActivity.finish();
    }
}
