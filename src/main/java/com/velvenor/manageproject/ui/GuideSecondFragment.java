/*
 * Shows the child menus of one GuideMenu in a grid. newInstance stores the parent menu in the
 * arguments, and onCreate reads it back to set the title. onCreateView binds the views, adds a
 * hidden error view with a retry button and starts loadMenus, which requests the children by the
 * parent's resource id and sets a fresh adapter on success. Tapping a cell opens that menu through
 * ConfigUtil, and each onStart also requests prompt messages whose success refreshes the grid.
 */
package com.velvenor.manageproject.ui;

import com.velvenor.manageproject.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.adapter.GridSecondViewAdapter;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.MyGridView;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.GuideMenu;
import com.velvenor.manageproject.entity.GuideMenuNewOriginal;
import com.velvenor.manageproject.entity.HintResponse;
import com.velvenor.manageproject.utils.ConfigUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;

public class GuideSecondFragment extends BaseFragment {
    private Handler handler=new Handler();
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.gvMenu)
    MyGridView gv;
    @BindView(R.id.flLayout)
    FrameLayout flLayout;

    /**
     * The argument key is built from GuideSecondListActivity's simple class name plus EXTRA_VALUE;
     * newInstance writes the menu under it and onCreate reads it back.
     */
    public static String extraKey=GuideSecondListActivity.class.getSimpleName()+"EXTRA_VALUE";
    /**
     * The backing list for the grid. loadMenus refills it, and the click listener reads it by
     * position.
     */
    private ArrayList<GuideMenu> menus;
    private GuideMenu menu;
    private View errorView;
    private GridSecondViewAdapter gridAdapter;


    /**
     * Creates the fragment with the argument bundle that onCreate reads, holding the parent menu
     * under extraKey.
     */
    public static GuideSecondFragment newInstance(GuideMenu menu){
        Bundle args=new Bundle();
        args.putSerializable(extraKey, menu);
        GuideSecondFragment fragment=new GuideSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        // The prompt request is sent before the base onStart runs, and again on every start.
        loadPromptMessage();
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        menu = (GuideMenu)getArguments().getSerializable(extraKey);
        // The title falls back to null when no menu was passed.
        setTitleCustom(menu != null ? menu.getResName() : null);
        menus = new ArrayList<GuideMenu>();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_guidemenu_two,container,false);
        ButterKnife.bind(this, view);
        // The error view is placed inside flLayout, and it starts hidden like the loading
        // indicator until loadMenus sets their state.
        errorView = View.inflate(getActivity(), R.layout.common_error_view, null);
        Button retry = (Button) errorView.findViewById(R.id.btn_retry);
        flLayout.addView(errorView);
        llLoading.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                GuideMenu menu = menus.get(position);
                ConfigUtil.openMenu(mActivity, menu);
            }
        });
        // The first load starts here, so the children are fetched again each time the view is
        // recreated.
        loadMenus();

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends the same request with the same parent id.
                loadMenus();
            }
        });
        return view;
    }



    private void loadMenus() {
        String url=ApiConst.getUrl("/platform/mobile/mobileUserInfo/getSecondElements.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The children are requested with the parent's resource id as parentid.
        params.put("parentid", menu.getResId());
        // Shows the loading indicator when a network is available, otherwise the error view; the
        // request is sent in both cases.
        if (MyUtils.isNetworkAvailable(getActivity())) {
            llLoading.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            llLoading.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                llLoading.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                llLoading.setVisibility(View.GONE);
                // Both indicators are hidden before parsing, whatever the outcome.
                errorView.setVisibility(View.GONE);

                GuideMenuNewOriginal gsonResult = new Gson().fromJson(response, GuideMenuNewOriginal.class);
                // A null parse sends the user to LoginActivity, while a result of "0" shows the
                // server message and leaves the previous grid unchanged.
                if (gsonResult == null) {
                    ToastUtil.showToast("解析数据为空，重新登录！");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (gsonResult.getResult().equals("0")) {
                    ToastUtil.showToast(gsonResult.getMessage());
                } else{
                    ArrayList<GuideMenu> items = gsonResult.getRows();
                    menus.clear();
                    menus.addAll(items);
                    // A new adapter is set on every successful load, and this is also the instance
                    // that loadPromptMessage refreshes.
                    gridAdapter = new GridSecondViewAdapter(getActivity(), menus);
                    gv.setAdapter(gridAdapter);
                }
            }
        });
    }

    private void loadPromptMessage() {
        // The same prompt request as in GuideMenuNewFragment; its success callback refreshes
        // gridAdapter only once a load has created it.
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("projectKindCode", mCurrentUser.getProjectType());
        mActivity.volleyPost(url, params.getParams(), new HintResponse(mActivity, new HintResponse.CallBack() {
            @Override
            public void onSuccess() {
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
            }
        }));
    }
}
