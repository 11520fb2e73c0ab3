/*
 * Shows a paged, searchable list of published products for one material kind and returns the
 * tapped row to the calling activity as its result. initData resolves the launch parameters and
 * turns paging on, and initView adds a search header above the list. getUrl and getparameters
 * describe each request, using the current search text, the user's member code and the kind code.
 * resolveResponse parses every page into one shared list: the first page replaces it and later
 * pages append to it. onListItemClick allows for the header row, puts the picked item into the
 * result and finishes the activity.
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
import com.velvenor.manageproject.adapter.MaterialNameAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.entity.MaterialNameListParams;
import com.velvenor.manageproject.entity.rProductsListMain;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class MaterialNameListFragment extends BaseListFragment {
    /**
     * Key under which the picked rProductsListMain is put into the result intent; a caller must
     * read the result with this same key.
     */
    public static final String extraItemKey = MaterialNameListFragment.class.getSimpleName() + ".EXTRA_ITEM";
    private EditText searchEdit;
    private ArrayList<rProductsListMain> products;
    private MaterialNameAdapter adapter;
    private MaterialNameListParams params;

    @Override
    public void initData() {
        super.initData();
        // Falls back to empty params when the launch params are some other type, so the later
        // getMaterialKindName and getMaterialKindCode calls still have an object to call.
        params = mBaseParams instanceof MaterialNameListParams
                ? (MaterialNameListParams) mBaseParams : new MaterialNameListParams();
        // Paging has to be on for the getCurrentPage() == 1 check in resolveResponse to clear the
        // list.
        setIsPaging(true);
        products = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(MyStringUtil.defaultIfEmpty(params.getMaterialKindName(), "选择物料"));
        View layoutSearch = getLayoutInflater(savedInstanceState).inflate(R.layout.layout_header_search, null, false);
        searchEdit = (EditText) layoutSearch.findViewById(R.id.et_search);
        TextView tvSearch = (TextView) layoutSearch.findViewById(R.id.tv_search);
        // The icon replaces the hint's first space, the range 0 to 1, and the remaining spaces
        // leave a gap before the text.
        ImageSpan imageSpan = new ImageSpan(mActivity, R.drawable.icon_small_search_white);
        SpannableString spannableString = new SpannableString("   请输入物料名称");
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        searchEdit.setHint(spannableString);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads from the first page, so the request carries the current search text and
                // resolveResponse clears the old rows.
                refreshFromTop();
            }
        });
        // The header takes list position 0, so item positions are shifted by one; onListItemClick
        // allows for this.
        mListview.addHeaderView(layoutSearch);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getListForMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // This local shadows the params field, which is why the kind code below is read through
        // this.params.
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("productName", searchEdit.getText().toString());
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("dataStatus", "publish");
        params.put("materialKindCodeLike", this.params.getMaterialKindCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<rProductsListMain> base = gson.fromJson(response,
                new TypeToken<BaseOriginal<rProductsListMain>>() {
                }.getType());
        // Page 1 replaces the rows; later pages add to them. For example, two pages of 20 rows
        // each leave 40 rows.
        if (isPaging() && getCurrentPage() == 1) {
            products.clear();
        }
        products.addAll(base.getRows());
        // The adapter is built once, over the same products list, so later pages only need to
        // notify it of the change.
        if (adapter == null) {
            adapter = new MaterialNameAdapter(mActivity, products);
            setListAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps on the header are ignored. With one header, position 3 maps to adapter index 2.
        if (position < mListview.getHeaderViewsCount()) {
            return;
        }
        rProductsListMain item = (rProductsListMain) adapter.getItem(position - mListview.getHeaderViewsCount());
        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(extraItemKey, item));
        mActivity.finish();
    }
}
