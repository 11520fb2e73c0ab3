/*
 * Lists the material entry plans of the current project, with a search header that filters by
 * material name. Each load sends the project id and the header's text to the list endpoint.
 * resolveResponse parses the JSON rows into a materials list that is reused as the adapter's data.
 * Tapping a row opens MaterialSupplyListAcyivity with request code 1, and an OK result for that
 * code reloads the list through volleyPost. The from value read in initData is forwarded to the
 * screen that is opened.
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
import com.velvenor.manageproject.adapter.PlanMaterialInAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.RMaterialAheadList;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class PlanMaterialInListFragment extends BaseListFragment {
    private ArrayList<RMaterialAheadList> materials;
    private PlanMaterialInAdapter adapter;
    private EditText materialNameEdit;
    private int from;



    @Override
    public void initData() {
        super.initData();
        // from is read once here and passed on with every item that is clicked.
        from=mBaseParams.getFrom();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mListview.setDividerHeight(0);

        // The search header is inflated without a parent and then added to the list below.
        View headerView=getLayoutInflater(savedInstanceState).inflate(R.layout.layout_header_search,null,false);
        materialNameEdit=(EditText)headerView.findViewById(R.id.et_search);
        TextView tvSearch=(TextView)headerView.findViewById(R.id.tv_search);
        // The hint begins with three spaces. The icon span covers index 0 to 1, so the first space
        // is drawn as the search icon and the other two separate it from the text.
        ImageSpan imageSpan=new ImageSpan(mActivity,R.drawable.icon_small_search_white);
        SpannableString spannableString=new SpannableString("   请输入材料名称");
        spannableString.setSpan(imageSpan,0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        materialNameEdit.setHint(spannableString);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching reloads from the top, so getparameters picks up whatever text is in
                // the edit box at that moment.
                refreshFromTop();

            }
        });
        // Adding the header shifts every row position by one, and onListItemClick allows for this.
        mListview.addHeaderView(headerView);




    }

    @Override
    public String getUrl() {
        return "/sampleUI/projectManagement/standard/project/rMaterialAheadList/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params=new ParamsNotEmpty();
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        // Reads the header's edit box, so this must not run before initView has created it.
        params.put("materialName", materialNameEdit.getText().toString());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson=new Gson();
        BaseOriginal<RMaterialAheadList> baseOriginal=gson.fromJson(response,new TypeToken<BaseOriginal<RMaterialAheadList>>(){}.getType());
        ArrayList<RMaterialAheadList> rows=baseOriginal.getRows();
        // The list and the adapter are created only once. Later responses clear and refill the
        // same list in place, then notifyDataSetChanged asks the adapter to redraw.
        if(materials==null){
            materials=new ArrayList<>();
        }
        materials.clear();
        materials.addAll(rows);
        if(adapter==null){
            adapter=new PlanMaterialInAdapter(mActivity,materials);
        }
        setListAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps on the header are ignored. With the single search header, list position 3 maps to
        // materials index 2.
        if(position>=l.getHeaderViewsCount()){
            RMaterialAheadList material=materials.get(position-l.getHeaderViewsCount());
            // Request code 1 matches the check in onActivityResult, which reloads the list when
            // that screen returns OK.
            MaterialSupplyListAcyivity.newInstance(this, MaterialSupplyListAcyivity.class, new BaseParams().setItem(material).setFrom(from), 1);
            super.onListItemClick(l, v, position, id);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any request code other than 1, leaves the list as it is.
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==1){
                volleyPost();
            }
        }
    }
}
