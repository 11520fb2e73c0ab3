/*
 * Shows a project overview screen. A header holds the project name, kind, stage, work period and a
 * day count, followed by four shortcut links, a row of up to five common menus and a grid of main
 * menus, with both menu sets fetched from the server. initView relies on isSingleProject and
 * project, which initData sets from shared preferences and the base params. The two menu requests
 * run one after the other: loadCommonMenus calls loadMenus at the end of both its success and
 * error callbacks, so the main grid request starts only after the common one completes. Every
 * onStart also requests prompt messages and, in single-project mode, checks for an update.
 */
package com.velvenor.manageproject.ui;

import com.velvenor.manageproject.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bugtags.library.Bugtags;
import com.google.gson.Gson;
import com.velvenor.manageproject.adapter.GridViewAdapter;
import com.velvenor.manageproject.adapter.GuideCommonAdapter;
import com.velvenor.manageproject.base.Base;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.base.SimpleWebViewParams;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.GuideMenu;
import com.velvenor.manageproject.entity.GuideMenuNewOriginal;
import com.velvenor.manageproject.entity.HintResponse;
import com.velvenor.manageproject.entity.RProjectListMain;
import com.velvenor.manageproject.utils.ConfigUtil;
import com.velvenor.manageproject.utils.LocationUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.utils.UpdateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * The BindView fields are package-private so that GuideMenuNewFragment_ViewBinding, in the same
 * package, can assign them when ButterKnife.bind runs in onCreateView.
 */
public class GuideMenuNewFragment extends BaseFragment {
    @BindView(R.id.tvWorkDate)
    TextView mTvWorkDate;

    @BindView(R.id.tvFullStageName)
    TextView mTvFullStageName;

    @BindView(R.id.tvProjectName)
    TextView mTvProjectName;

    @BindView(R.id.tvProjectKind)
    TextView mTvProjectKind;

    @BindView(R.id.tvDays)
    TextView mTvDays;

    @BindView(R.id.rollBanner)
    RelativeLayout mRollBanner;

    @BindView(R.id.tvProjectIntroduce)
    TextView mTvProjectIntroduce;

    @BindView(R.id.tvProjectPersons)
    TextView mTvProjectPersons;

    @BindView(R.id.tvProjectFiles)
    TextView mTvProjectFiles;

    @BindView(R.id.tvProjectScene)
    TextView mTvProjectScene;

    @BindView(R.id.llLoading)
    View mLoadingView;

    @BindView(R.id.gvMenu)
    GridView mGv;

    @BindView(R.id.gvCommon)
    GridView mGvCommon;

    /**
     * Main menu items for mGv. loadMenus clears and refills this same list object, and the mGv
     * click listener reads it by position, so its order must match the grid.
     */
    private ArrayList<GuideMenu> menus=new ArrayList<GuideMenu>();
    /**
     * Inflated once in initView from the shared error layout. The load methods and their callbacks
     * set its visibility opposite to mLoadingView.
     */
    private View errorView;
    private GridViewAdapter gridAdapter;

    /**
     * After initData this is never null, because any base-params item that is not an
     * RProjectListMain falls back to an empty one.
     */
    private RProjectListMain project;

    /**
     * Shortcut menus for mGvCommon, cut to at most five entries by loadCommonMenus.
     */
    private ArrayList<GuideMenu> commonMenus = new ArrayList<GuideMenu>();
    /**
     * Stays null until loadCommonMenus succeeds with rows, which is why loadPromptMessage checks
     * for null before refreshing it.
     */
    private GuideCommonAdapter commonAdapter;

    /**
     * When true, the back arrow is hidden and onStart runs an update check.
     */
    private boolean isSingleProject;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the prompt request repeats each time the fragment comes back to
        // the foreground.
        loadPromptMessage();
        if (isSingleProject) {
            UpdateUtil.checkUpdate(this, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_guide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {// 菜单响应事件
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_guide_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            default:
                // Any item other than the settings entry falls through to the base handling, and
                // its return value is passed on.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to false when the key has never been written.
        isSingleProject = SharedPreferencesUtil.getBoolean(mActivity, "KEY_IS_SINGLE_PROJECT", false);
        // A null item also fails the instanceof test, so it too yields an empty project.
        project = mBaseParams.getItem() instanceof RProjectListMain ? (RProjectListMain) mBaseParams
                .getItem() : new RProjectListMain();
        CurrentUser currentUser = CurrentUser.newInstance(getActivity());
        String name = currentUser.getName();
        // Attaches the current user's name to Bugtags as user data.
        Bugtags.setUserData("name", name);
        menus=new ArrayList<GuideMenu>();
        commonMenus=new ArrayList<GuideMenu>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("工程项目详览");
        // The back arrow is shown only outside single-project mode.
        setBack(!isSingleProject);

        LocationUtil.startLocation(mActivity);

        // The count comes from MyDateUtil.daysBetween, given today formatted as yyyy-MM-dd and the
        // project finish date, with the 天 suffix appended; a result of 12 shows as 12天.
        mTvDays.setText(MyDateUtil.daysBetween(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"), project.getFinishDate()) + "天");
        mTvProjectKind.setText(project.getProjectKindName());
        mTvFullStageName.setText(project.getStageNameDiff());
        mTvProjectName.setText(project.getProjectName());
        // The work period is shown as the begin date, then " ~ ", then the finish date, joined in
        // that order.
        mTvWorkDate.setText(MyStringUtil.concat(
                new String[]{project.getBeginWorkDate(), " ~ ", project.getFinishDate()}));

        mTvProjectIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProjectShareLink();
            }
        });

        mTvProjectScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ProjectSceneDetailActivity.class));
            }
        });

        mTvProjectFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both list screens open through BaseVolleyActivity.newInstance with null params
                // and request code 0.
                BaseVolleyActivity.newInstance(GuideMenuNewFragment.this, ProjectFileListActivity.class, null, 0);
            }
        });

        mTvProjectPersons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseVolleyActivity.newInstance(GuideMenuNewFragment.this, ProjectPersonListActivity.class, null, 0);
            }
        });

        mGvCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes commonMenus directly, since that is the list the common
                // adapter was built from.
                GuideMenu menu = commonMenus.get(position);
                ConfigUtil.openMenu(mActivity, menu);
            }
        });

        errorView=View.inflate(getActivity(), R.layout.common_error_view, null);
        // Stays hidden until loadMenus sets the state from network availability.
        mLoadingView.setVisibility(View.GONE);
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                GuideMenu menu = menus.get(position);
                ConfigUtil.openMenu(mActivity, menu);
            }
        });
        // The adapter is given the menus list. loadMenus clears and refills that same list object,
        // then calls notifyDataSetChanged instead of creating a new adapter.
        gridAdapter=new GridViewAdapter(getActivity(), menus);
        mGv.setAdapter(gridAdapter);
        // Starts the chained loads: common menus first, then loadMenus from their callbacks.
        loadCommonMenus();
    }

    /**
     * Requests a share link for the project held by CurrentProject, not for the project field, and
     * opens it in ProjectInfoWebViewActivity.
     */
    private void openProjectShareLink() {
        String url = ApiConst.getUrl("/platform/system/JWTAuthCenter/getProjectShareLink.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", CurrentProject.getInstance().getProject().getId());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                Base base = gson.fromJson(response, Base.class);
                // A page opens only when result is non-zero and message is a non-empty string;
                // that string is then used as the URL with loading enabled. Any other reply leads
                // to no action.
                if (base.getResult() != 0 && !MyStringUtil.isEmpty(base.getMessage())) {
                    BaseVolleyActivity.newInstance(GuideMenuNewFragment.this, ProjectInfoWebViewActivity.class, new SimpleWebViewParams().setUrl(base.getMessage()).setLoadUrl(true), 0);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView=inflater.inflate(R.layout.fragment_guidemenu_new,container, false);
        // Fills the BindView fields from rootView through the generated
        // GuideMenuNewFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void loadCommonMenus() {
        String url= ApiConst.getUrl("/platform/mobile/mobileUserInfo/getSecondElements.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        // A fixed parent id whose second-level elements form the common menu row.
        params.put("parentid", "10000059420092");
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                GuideMenuNewOriginal gsonResult = new Gson().fromJson(response, GuideMenuNewOriginal.class);
                // Unlike loadMenus, a null parse here only shows the toast and does not open the
                // login screen, and loadMenus still runs afterwards.
                if (gsonResult == null) {
                    ToastUtil.showToast("解析数据为空，重新登录！");
                } else if (MyStringUtil.isEqual("0", gsonResult.getResult())) {

                } else {
                    ArrayList<GuideMenu> items = gsonResult.getRows();
                    // Keeps only the first five rows. With eight items, subList(5, 8).clear()
                    // removes indexes 5 to 7 in a single pass, so the size drops to five and the
                    // loop ends.
                    while (items.size() > 5) {
                        items.subList(5, items.size()).clear();   // 控制数组长度
                    }

                    commonMenus.clear();
                    commonMenus.addAll(items);

                    // A new adapter is created on every successful load, and loadPromptMessage
                    // later refreshes that instance.
                    commonAdapter = new GuideCommonAdapter(mActivity, commonMenus);
                    // Setting one column per item lays the common menus out in a single row.
                    mGvCommon.setNumColumns(commonMenus.size());
                    mGvCommon.setAdapter(commonAdapter);
                    commonAdapter.notifyDataSetChanged();
                }

                // Runs after either outcome of the common request, so the main grid is requested
                // even when this one fails.
                loadMenus();
            }

            @Override
            public void onVolleyError(VolleyError error) {
                mLoadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);

                loadMenus();
            }
        });
    }
    private void loadMenus() {
        String url= ApiConst.getUrl("/platform/mobile/mobileUserInfo/getFirstElements.ht");
        HashMap<String, String> params = new HashMap<String, String>();

        // Sets the starting state before the request: the loading indicator when a network is
        // available, otherwise the error view. The request is sent in both cases.
        if (MyUtils.isNetworkAvailable(getActivity())) {
            mLoadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                mLoadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                GuideMenuNewOriginal gsonResult = new Gson().fromJson(response, GuideMenuNewOriginal.class);
                // A null parse sends the user to LoginActivity, while a result of "0" only shows
                // the server message and leaves the current grid unchanged.
                if (gsonResult == null) {
                    ToastUtil.showToast("解析数据为空，重新登录！");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (MyStringUtil.isEqual("0", gsonResult.getResult())) {
                    ToastUtil.showToast(gsonResult.getMessage());
                } else {
                    List<GuideMenu> items = gsonResult.getRows();
                    // 删除别名为 "1001" 的菜单
                    for(int i = 0; i < items.size(); i++) {
                        if("1001".equalsIgnoreCase(items.get(i).getAlias())){
                            // Decrementing i after remove keeps the index on the element that
                            // moved into the freed slot. With aliases [A, 1001, 1001, B], i=1
                            // removes an entry, i goes back to 1 and removes the next one, and B
                            // is then checked at index 1.
                            items.remove(i--);
                        }
                    }
                    // 清空菜单列表
                    menus.clear();
                    // 添加从服务器获取的数据
                    menus.addAll(items);

                    // The adapter holds the same menus list, so this refresh shows the new rows.
                    gridAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                mLoadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadPromptMessage() {
        // Requests prompt messages for the user's project type. The onSuccess callback given to
        // HintResponse refreshes the common adapter only once loadCommonMenus has created it.
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("projectKindCode", mCurrentUser.getProjectType());
        mActivity.volleyPost(url, params.getParams(), new HintResponse(mActivity, new HintResponse.CallBack() {
            @Override
            public void onSuccess() {
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
            }
        }));
    }
}
