/*
 * Fetches the user's project list and chooses the next screen from its size. A single project
 * opens GuideMenuNewActivity directly and becomes the current project; otherwise the project type
 * list opens. The choice is saved in shared preferences under KEY_IS_SINGLE_PROJECT, and the
 * hosting activity finishes in every case.
 */
package com.velvenor.manageproject.common;

import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.RProjectListMain;
import com.velvenor.manageproject.ui.GuideMenuNewActivity;
import com.velvenor.manageproject.ui.ProjectTypeListActivity;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;

import java.util.ArrayList;

import org.json.JSONException;

public class VolleyPostMainPage {

    private Fragment fragment;
    private BaseVolleyActivity activity;

    public VolleyPostMainPage(Fragment fragment, BaseVolleyActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public void requestProjectList() {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProjectListMain/getList.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("roleTypeFlag", "");
        activity.volleyPost(url, params.getParams(), new VolleyResponse() {

            @Override
            public void onVolleyError(VolleyError e) {
                // A failed request takes the same path as a list without exactly one project and
                // leads to the project type list.
                onProjectsLoaded(null);
            }

            @Override
            public void onVolleyResponse(String s) throws JSONException {
                // TypeToken supplies the full generic type, so Gson builds RProjectListMain
                // objects for the rows that getRows returns.
                BaseOriginal<RProjectListMain> baseEntity = new Gson().fromJson(s, new TypeToken<BaseOriginal<RProjectListMain>>() {
                }.getType());
                onProjectsLoaded(baseEntity.getRows());
            }
        });
    }

    protected void onProjectsLoaded(ArrayList<RProjectListMain> projects) {
        // One row opens its guide menu with that project and stores true. Zero rows, three rows or
        // null open ProjectTypeListActivity and store false. The method is protected, so a
        // subclass may override it.
        if (projects != null && projects.size() == 1) {
            GuideMenuNewActivity.start(fragment, projects.get(0), 0);
            SharedPreferencesUtil.putBoolean(activity, "KEY_IS_SINGLE_PROJECT", true);
            CurrentProject.getInstance().setProject(projects.get(0));
        } else {
            BaseVolleyActivity.newInstance(fragment, ProjectTypeListActivity.class,
                null, 0);
            SharedPreferencesUtil.putBoolean(activity, "KEY_IS_SINGLE_PROJECT", false);
        }
        // Finishing after starting the next screen removes the calling activity from the back
        // stack, whichever branch ran.
        activity.finish();
    }
}
