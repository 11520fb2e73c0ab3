/*
 * Main project list screen. It shows a paged, searchable list of projects, a header with a name
 * search box and an acceptance filter, a grid of up to five shortcut menus, and an empty view.
 * getparameters reads the search text, acceptance flag and kind code each time a request is built,
 * so changing them and calling refreshFromTop reloads with the new filter. onStart loads prompt
 * messages and then redraws the menu grid. Tapping a project makes it current and opens the guide
 * menu screen.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.GuideCommonAdapter;
import com.velvenor.manageproject.adapter.ProjectListAdapter;
import com.velvenor.manageproject.base.BaseArrayCallBackDialogFragment;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseSelectObject;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.base.SimpleArrayCallBackDialogFragment;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.GuideMenu;
import com.velvenor.manageproject.entity.GuideMenuNewOriginal;
import com.velvenor.manageproject.entity.HintResponse;
import com.velvenor.manageproject.entity.RProjectListMain;
import com.velvenor.manageproject.utils.ConfigUtil;
import com.velvenor.manageproject.utils.LocationUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ProjectListFragment extends BaseListFragment {
    private ArrayList<RProjectListMain> projects;
    private ProjectListAdapter adapter;
    private EditText searchEdit;
    private TextView acceptanceText;
    /**
     * Sent as ifAcceptance. It starts as "F" and is replaced by the code of the option picked in
     * the dialog.
     */
    private String acceptanceFlag;
    private GridView menuGrid;
    private GuideCommonAdapter menuAdapter;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty_text_emptyView)
    TextView tvEmptyTextEmptyView;
    /**
     * Created with the fragment so the grid click listener, the adapter and loadMenus all share
     * one list.
     */
    private ArrayList<GuideMenu> menus = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
        // The starting flag "F" goes together with the starting label set in initView; change both
        // together.
        acceptanceFlag = "F";
    }

    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {
        super.initView(mContentView, savedInstanceState);

        setTitleCustom("工程项目清单");

        // Binding fills llEmpty, which resolveResponse reads, so it must happen before any
        // response arrives.
        ButterKnife.bind(this, mContentView);
        // The header is inflated without a parent and added as a list header. This shifts item
        // positions, so onListItemClick subtracts the header count.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.layout_header_project_list, null, false);
        searchEdit = (EditText) headerView.findViewById(R.id.et_content);
        acceptanceText = (TextView) headerView.findViewById(R.id.tv_acceptance_text);
        TextView searchButton = (TextView) headerView.findViewById(R.id.btn_search);
        searchEdit.setHint("请输入项目名称");

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search reloads from page 1, and getparameters reads the edit text at that time.
                refreshFromTop();
            }
        });

        acceptanceText.setText("未验收");
        acceptanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an option changes only the flag and the label; the list is reloaded on
                // the next search or refresh.
                showDialog(SimpleArrayCallBackDialogFragment
                        .newInstance(RProjectListMain.getIfAcceptanceList()).setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {

                    @Override
                    public void select(Object obj) {
                        applySelection((BaseSelectObject) obj);
                    }

                    public void applySelection(BaseSelectObject obj) {
                        // A null selection keeps the previous flag and label.
                        if (obj != null) {
                            acceptanceFlag = obj.getCode();
                            acceptanceText.setText(obj.getName());
                        }
                    }
                }), 0);
            }
        });

        mListview.addHeaderView(headerView);

        LocationUtil.startLocation(mActivity);

        menuGrid = (GridView) mContentView.findViewById(R.id.grid_menu);
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so its position indexes menus directly.
                GuideMenu guideMenu = menus.get(position);
                ConfigUtil.openMenu(mActivity, guideMenu);
            }
        });

        // Menus are requested once each time the view is built, not on each refresh.
        loadMenus();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();

        params.put("roleTypeFlag", "");
        params.put("ifAcceptance", acceptanceFlag);
        params.put("projectKindCode", mBaseParams.getRemark());
        params.put("projectName", searchEdit.getText().toString());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<RProjectListMain> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<RProjectListMain>>() {
        }.getType());

        if (projects == null) {
            projects = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new ProjectListAdapter(mActivity, projects);
            setListAdapter(adapter);
        }
        // Page 1 replaces the rows and later pages append, as in the other paged lists.
        if (isPaging() && getCurrentPage() == 1) {
            projects.clear();
        }

        projects.addAll(original.getRows());
        adapter.notifyDataSetChanged();
        // The empty view shows when no rows remain after merging. For example, a page 1 with zero
        // rows clears the list and shows the empty view.
        llEmpty.setVisibility(projects.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position is shifted back by the header count to get the index into projects.
        if (position >= l.getHeaderViewsCount()) {
            RProjectListMain project = projects.get(position - l.getHeaderViewsCount());
            CurrentProject.getInstance().setProject(project);
            GuideMenuNewActivity.start(this, project, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            refreshFromTop();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_project_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected int setCustomLayoutId() {
        return R.layout.fragment_project_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, so the prompt messages reload each time the fragment becomes visible
        // again.
        loadHint();
    }

    private void loadHint() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("projectKindCode", mCurrentUser.getProjectType());
        // HintResponse handles the body. The callback only redraws the menu grid, and menuAdapter
        // is null until loadMenus has succeeded.
        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new HintResponse(mActivity, new HintResponse.CallBack() {
            @Override
            public void onSuccess() {
                if (menuAdapter != null) {
                    menuAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    private void loadMenus() {
        String url = ApiConst.getUrl("/platform/mobile/mobileUserInfo/getSecondElements.ht");
        HashMap<String, String> params = new HashMap<>();
        // Requests the child entries of a fixed parent id.
        params.put("parentid", "10000059420092");
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                GuideMenuNewOriginal original = new Gson().fromJson(response, GuideMenuNewOriginal.class);

                // A body that parses to null shows a toast.
                if (null == original) {
                    ToastUtil.showToast("解析数据为空，重新登录！");
                } else if (MyStringUtil.isEqual("0", original.getResult())) {
                } else {
                    ArrayList<GuideMenu> guideMenuArr = original.getRows();
                    // Keeps only the first five menus. For example, 8 rows makes subList(5,
                    // 8).clear() remove 3 rows from the backing list, leaving 5.
                    if (guideMenuArr.size() > 5) {
                        guideMenuArr.subList(5, guideMenuArr.size()).clear();
                    }
                    menus.clear();
                    menus.addAll(guideMenuArr);
                    // A new adapter is made on each successful load. The column count equals the
                    // number of menus, so all of them fit on one row.
                    menuAdapter = new GuideCommonAdapter(mActivity, menus);
                    menuGrid.setNumColumns(menus.size());
                    menuGrid.setAdapter(menuAdapter);
                    menuAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }
}
