/*
 * Shows the current user's projects, scoped by project kind, as an expandable list with every
 * group expanded, and opens ProjectLocationActivity for a tapped project or child entry that has
 * an address. resolveResponse fills the shared projectList from the server reply and installs a
 * fresh adapter. searchProjects filters that same list by project name into a separate adapter
 * without changing it, so each search starts from the full download. Both tap listeners read rows
 * back from whichever adapter is installed at the moment, so they work the same for the filtered
 * list and the full list.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.ProjectLocationListAdapter;
import com.velvenor.manageproject.base.BaseExpandableListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.entity.RProjectChild;
import com.velvenor.manageproject.entity.RProjectListMain;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectLocationlListFragment extends BaseExpandableListFragment {
    private ArrayList<RProjectListMain> projectList;
    private ExpandableListView listView;

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getProjectPersonList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // The only request parameter is the user's project kind code, so the downloaded list is
        // limited to that kind.
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("projectKindCode", mCurrentUser.getProjectType());
        return params.getParams();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("导航至项目现场");
        View headerSearch = getLayoutInflater(savedInstanceState).inflate(R.layout.base_search, null, false);
        final EditText searchEdit = (EditText) headerSearch.findViewById(R.id.et_searchText);
        TextView searchButton = (TextView) headerSearch.findViewById(R.id.tv_searchButton);
        // The drawable replaces the first of the three leading spaces in the hint (span 0 to 1),
        // so the zoom icon sits in front of the prompt text.
        ImageSpan span = new ImageSpan(mActivity, R.drawable.zoom);
        SpannableString spannableString = new SpannableString("   请输入工程名称");
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchEdit.setHint(spannableString);
        // The search runs only when the button is tapped, not while the user types.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchProjects(searchEdit.getText().toString());
            }
        });
        mListview.addHeaderView(headerSearch);
        // Created before any response arrives. resolveResponse and searchProjects read this same
        // instance.
        projectList = new ArrayList<>();
        listView = (ExpandableListView) getListView();
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        // Returning true marks the tap as handled, so a group tap never collapses the group and it
        // stays open as expandGroup left it.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Group taps are looked up by position in the rows the list's adapter holds.
                RProjectListMain item = (RProjectListMain) parent.getExpandableListAdapter().getGroup(groupPosition);
                if (item != null) {
                    if (MyStringUtil.isEmpty(item.getProjectAddress())) {
                        ToastUtil.showToast("非有效地址无法导航,请在地图中搜索!");
                    } else {
                        RProjectChild mProjectChild = new RProjectChild();
                        mProjectChild.setAddress(item.getProjectAddress());
                        // Latitude comes from tSelfinfo5 and longitude from tSelfinfo4; swapping
                        // these two calls would point the map at a different place.
                        mProjectChild.setLatitude(item.gettSelfinfo5());
                        mProjectChild.setLongitude(item.gettSelfinfo4());
                        mProjectChild.setName(item.getProjectName());
                        // The activity is started for a result with request code 1.
                        ProjectLocationActivity.newInstance(ProjectLocationlListFragment.this,
                                ProjectLocationActivity.class, new BaseParams().setItem(mProjectChild), 1);
                    }
                }
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child rows are already RProjectChild objects, so after the same address check as
                // for groups they are passed on unchanged.
                RProjectChild mProjectChild = (RProjectChild) parent.getExpandableListAdapter()
                        .getChild(groupPosition, childPosition);
                if (mProjectChild != null) {
                    if (MyStringUtil.isEmpty(mProjectChild.getAddress())) {
                        ToastUtil.showToast("非有效地址无法导航,请在地图中搜索!");
                    } else {
                        ProjectLocationActivity.newInstance(ProjectLocationlListFragment.this,
                                ProjectLocationActivity.class, new BaseParams().setItem(mProjectChild), 1);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Only project names are matched: with keyword "road", a project named "Ring road repair" is
     * kept, but one with "road" only in its address is dropped. The matches go into a new adapter,
     * so projectList keeps the full download for the next search.
     */
    private void searchProjects(String keyword) {
        ArrayList<RProjectListMain> searchProjects = new ArrayList<>();
        for (RProjectListMain project : projectList) {
            if (MyStringUtil.contains(project.getProjectName(), keyword)) {
                searchProjects.add(project);
            }
        }
        ProjectLocationListAdapter adapter = new ProjectLocationListAdapter(getActivity(), searchProjects);
        listView.setAdapter(adapter);
        // Every matching group is expanded so its child entries show without a further tap.
        for (int i = 0; i < searchProjects.size(); i++) {
            listView.expandGroup(i);
        }
        if (searchProjects.size() == 0) {
            ToastUtil.showToast("没有搜索到此条工程");
        }
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<RProjectListMain> baseOriginal = gson.fromJson(response,
                new TypeToken<BaseOriginal<RProjectListMain>>() {
                }.getType());
        // A null reply or a result code other than 1 leaves the current list and adapter as they
        // are.
        if (baseOriginal != null && 1 == baseOriginal.getResult()) {
            // Clearing first makes a reload replace the rows rather than append to them.
            projectList.clear();
            projectList.addAll(baseOriginal.getRows());
            ProjectLocationListAdapter adapter = new ProjectLocationListAdapter(getActivity(), projectList);
            listView.setAdapter(adapter);
            for (int i = 0; i < projectList.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }
}
