/*
 * A multi-select staff picker built on the search list. It reads a comma-separated job number
 * string and a pager flag from its arguments, and it pre-checks the staff whose job number is in
 * that string. The user can then check all, none or some of the staff before confirming. The first
 * adapter takes its checked map from the job string. Each later adapter takes the checked states
 * of the adapter it replaces, so a rebuild keeps the user's picks. Menu items drive select-all,
 * clear and done. Done returns the checked staff to the caller.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.SearchPersonAdapter;
import com.velvenor.manageproject.entity.SummaryStaff;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchPersonMultipleFragment extends SearchPersonListFragment
{
    /**
     * Comma-separated job numbers from the arguments. createAdapter uses them to pre-check staff
     * only while no adapter exists yet.
     */
    public String job;
    private Menu menu;

    public static Fragment newInstance(String form, String job)
    {
        return newInstance(form, job, false);
    }

    public static Fragment newInstance(String form, String job, boolean isPager)
    {
        Bundle args = new Bundle();
        args.putString(EXTRA_FORM, form);
        args.putString(EXTRA_JOB, job);
        // The flag is stored as a Serializable Boolean, and onCreate unboxes it after
        // getSerializable. A fragment given arguments without this key would therefore fail in
        // onCreate.
        args.putSerializable(EXTRA_ISPAGER, isPager);
        Fragment fragment = new SearchPersonMultipleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.job = getArguments().getString(EXTRA_JOB);
        // The fragment sets its own title only when it is not shown inside a pager.
        if (!((Boolean)getArguments().getSerializable(EXTRA_ISPAGER)).booleanValue())
            setTitleCustom(R.string.title_select_person);
    }

    @Override
    int getMenuId()
    {
        return R.menu.menu_search_person_multiple;
    }

    @Override
    SearchPersonAdapter createAdapter()
    {
        // On the first build the checked map comes from the job string. That map can be null when
        // job is empty or staffs is null. On later builds the previous adapter's checked states
        // are passed on, so refreshing does not lose selections.
        if (this.adapter == null)
            return new SearchPersonAdapter(getActivity(), this.groups, true, selectStaffByJobNos(this.job, this.staffs));
        else
            return new SearchPersonAdapter(getActivity(), this.groups, true, this.adapter.getCheckedStates());
    }

    /**
     * Returns null when jobStrs is empty or the list is null. Otherwise each staff whose job
     * number equals one of the comma-separated pieces is mapped to true, in list order. For
     * example, "A01,A03" with staff A01, A02 and A03 gives {A01=true, A03=true}.
     */
    public LinkedHashMap<SummaryStaff, Boolean> selectStaffByJobNos(String jobStrs, List<SummaryStaff> allStaffList)
    {
        LinkedHashMap<SummaryStaff, Boolean> theStaffs;
        if (TextUtils.isEmpty(jobStrs) || allStaffList == null)
            theStaffs = null;
        else
        {
            theStaffs = new LinkedHashMap<>();
            ArrayList<String> strings = MyStringUtil.splitToList(jobStrs, ",");
            // If the split yields null, the map stays empty, so nothing is pre-checked. This
            // differs from the null returned above.
            if (strings != null)
            {
                Iterator<SummaryStaff> iterator = allStaffList.iterator();
                for (SummaryStaff staff; iterator.hasNext(); ) {
                    staff = iterator.next();
                    if (strings.contains(staff.getJobNo()))
                        theStaffs.put(staff, true);
                }
            }
        }
        return theStaffs;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        boolean result;
        // Items other than the three selection items fall through to the superclass handler.
        switch (menuItem.getItemId())
        {
            default:
                result = super.onOptionsItemSelected(menuItem);
                break;
            case R.id.menu_select_done:
                result = selectCheckedDone();
                break;
            case R.id.menu_select_all:
                // Before any adapter exists, the item reports false (not handled) and nothing
                // changes.
                if (this.adapter == null)
                    result = false;
                else
                {
                    // The adapter's select-all map is added to its checked states, then the list
                    // is refreshed so every row shows as checked.
                    this.adapter.addCheckedStates(this.adapter.createSelectAllMap());
                    refreshAdapter();
                    result = true;
                }
                break;
            case R.id.menu_select_none:
                if (this.adapter == null)
                    result = false;
                else
                {
                    // Replacing the checked states with an empty map unchecks every row.
                    this.adapter.setCheckedStates(new LinkedHashMap<SummaryStaff, Boolean>());
                    refreshAdapter();
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Builds three parallel lists in staff order, so the same position in each refers to the same
     * person. Each entry is followed by a comma, and the last character is cut off, so two checked
     * staff give "A01,A03". The result code is RESULT_OK, and the host activity is finished.
     */
    private boolean selectCheckedDone()
    {
        boolean result;
        // With no staff list or no adapter, no result is set and the activity stays open.
        if (this.staffs == null)
            result = false;
        else if (this.adapter == null)
            result = false;
        else
        {
            StringBuilder sbJob = new StringBuilder();
            StringBuilder sbName = new StringBuilder();
            StringBuilder sbDepCode = new StringBuilder();
            for (SummaryStaff staff : this.staffs)
            {
                if (this.adapter.isChecked(staff))
                {
                    sbJob.append(staff.getJobNo()).append(",");
                    sbName.append(staff.getName()).append(",");
                    sbDepCode.append(staff.getDeptCode()).append(",");
                }
            }
            Intent intent = new Intent();
            intent.putExtra(EXTRA_JOB, MyStringUtil.substring(sbJob.toString(), 0, sbJob.length() - 1));
            intent.putExtra(EXTRA_NAME, MyStringUtil.substring(sbName.toString(), 0, sbName.length() - 1));
            intent.putExtra(EXTRA_DEPCODE, MyStringUtil.substring(sbDepCode.toString(), 0, sbDepCode.length() - 1));
            // The result must be set before finish so the caller receives these extras with
            // RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            result = true;
        }
        return result;
    }

    @Override
    protected boolean isForbiddenRefresh()
    {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Keeps the menu instance passed to this callback.
        this.menu = menu;
    }
}
