/*
 * Reuses the company contact list for project staff, changing only the title, the fields searched
 * (name and memberName) and the search hint.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

public class ProjectPersonListFragment extends CompanyContactListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom("工程人员");
        searchFields = new String[]{"name", "memberName"};
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        searchView.setQueryHint("——请输入人名或公司名——");
    }
}
