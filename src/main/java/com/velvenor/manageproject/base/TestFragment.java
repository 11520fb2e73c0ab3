/*
 * Debug and test settings screen. initView fills each row from SharedPreferences, ApiConst and the
 * current user, and wires each row to a handler. Picker rows launch activities with request codes,
 * and onActivityResult writes the returned choice back into the matching row. Other rows flip
 * stored flags, switch the test account, restart the app or sign out. The options menu reopens the
 * last launched menu entry from its stored code and name, and a customer row searches a company
 * site and opens the first company link found in the returned page.
 */
package com.velvenor.manageproject.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.bugtags.library.Bugtags;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.AppManager;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.GuideMenu;
import com.velvenor.manageproject.ui.LoginActivity;
import com.velvenor.manageproject.ui.SplashActivity;
import com.velvenor.manageproject.utils.ConfigUtil;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.CheckLineView;
import com.velvenor.manageproject.widget.SingleLineView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 测试页
 */
public class TestFragment extends BaseFragment {
    /**
     * Request codes passed with each launched picker or dialog; onActivityResult matches them to
     * pick the row to update, so each value must stay distinct from the others.
     */
    private static final int RREQUEST_PROJECT_TYPE = 1;
    private static final int RREQUEST_DEPT_TYPE = 2;
    private static final int RREQUEST_REGION_TYPE = 3;
    private static final int REQUEST_LAUNCH_ACTIVITY = 4;
    private static final int REQUEST_CHANGE_PATH = 5;
    private static final int REQUEST_LAUNCH_FUNCTION = 6;
    /**
     * Menu item id rather than a request code; onOptionsItemSelected matches it to reopen the last
     * launched menu entry.
     */
    private static final int MENU_ITEM_BEFORE = 7;

    /**
     * Views filled by id through TestFragment_ViewBinding; they stay null until binding and become
     * null again after unbind.
     */
    @BindView(R.id.slvProjectTypeTest)
    SingleLineView slvProjectTypeTest;
    @BindView(R.id.slvDeptTest)
    SingleLineView slvDeptTest;
    @BindView(R.id.slvRegionTest)
    SingleLineView slvRegionTest;
    @BindView(R.id.slvBatchOver)
    SingleLineView slvBatchOver;

    @BindView(R.id.slvPath)
    SingleLineView slvPath;
    @BindView(R.id.clvIsBugtags)
    CheckLineView clvIsBugtags;
    @BindView(R.id.clvIsLog)
    CheckLineView clvIsLog;
    @BindView(R.id.clvIsPush)
    CheckLineView clvIsPush;
    @BindView(R.id.clvIsMock)//模拟接口返回数据
    CheckLineView clvIsMock;
    @BindView(R.id.slvLaunch)
    SingleLineView slvLaunch;

    @BindView(R.id.slvFunction)
    SingleLineView slvFunction;
    @BindView(R.id.slvHandWriting)
    SingleLineView slvHandWriting;
    @BindView(R.id.slvRestart)
    SingleLineView slvRestart;
    @BindView(R.id.slvAccount)
    SingleLineView slvAccount;
    @BindView(R.id.slvSignOut)
    SingleLineView slvSignOut;
    @BindView(R.id.slvVersion)
    SingleLineView slvVersion;
    @BindView(R.id.slvReleaseDate)
    SingleLineView slvReleaseDate;
    @BindView(R.id.slvReleaseType)
    SingleLineView slvReleaseType;
    @BindView(R.id.slvWeb)
    SingleLineView slvWeb;
    @BindView(R.id.slvDialog)
    SingleLineView slvDialog;
    @BindView(R.id.slvCustomer)
    SingleLineView slvCustomer;

    @BindView(R.id.tvTestFunction)
    TextView tvTestFunction;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        setTitleCustom(R.string.titleTest);
        // Both rows show the last stored launch target and function name, and are empty when
        // nothing has been saved yet.
        slvLaunch.setTextContent(SharedPreferencesUtil.getString(mActivity, "KEY_LAUNCH_ACTIVITY", ""));
        slvFunction.setTextContent(SharedPreferencesUtil.getString(mActivity, "KEY_LAUNCH_NAME", ""));


        slvProjectTypeTest.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testProjectKind();
            }
        });
        slvDeptTest.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testDeptKind();
            }
        });
        // The batch overtime row shows only when KEY_GENERATE_OVER_TIME_BILL is stored as true;
        // with no stored value it stays hidden.
        boolean generateOverTimeBill = SharedPreferencesUtil.getBoolean(mActivity, "KEY_GENERATE_OVER_TIME_BILL", false);
        slvBatchOver.setVisibility(generateOverTimeBill ? View.VISIBLE : View.GONE);

        // Shows the current base URL; after the network dialog returns under REQUEST_CHANGE_PATH,
        // onActivityResult reads it again so the row follows the change.
        slvPath.setTextContent(ApiConst.getBaseUrl());
        slvPath.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new NetWorkSettingDialogFragment(), REQUEST_CHANGE_PATH);
            }
        });
        // The account row shows the current user; choosing a name from MyUtils.loadNameMap swaps
        // the user's name and password (see showDialogNames).
        slvAccount.setTextContent(mCurrentUser.getName());
        slvAccount.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogNames(MyUtils.loadNameMap());
            }
        });
        // Starts the launch-target picker with REQUEST_LAUNCH_ACTIVITY, then finishes the host
        // activity straight away.
        slvLaunch.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseVolleyActivity.newInstance(TestFragment.this, SelectLaunchActivity.class, null, REQUEST_LAUNCH_ACTIVITY);
                mActivity.finish();
            }
        });
        slvFunction.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseVolleyActivity.newInstance(TestFragment.this, FunctionSearchListActivity.class, null, REQUEST_LAUNCH_FUNCTION);
                mActivity.finish();
            }
        });

        slvRestart.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reStart();
            }
        });
        // The Bugtags toggle stores a boolean flag and an int option together and passes the same
        // int to Bugtags at once, so the change applies without a restart; checked writes 2 and
        // unchecked writes 0.
        clvIsBugtags.getCbCheck().setChecked(MyUtils.isBugtagsEnabled(mActivity));
        clvIsBugtags.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesUtil.putBoolean(mActivity, "KEY_IS_BUGTAGS", true);
                    SharedPreferencesUtil.putInt(getActivity(), "BUGTAGS_OPTIONS", 2);
                    Bugtags.setInvocationEvent(2);
                    ToastUtil.showToast("您已开启测试人员选项(悬浮球)");
                    LogUtil.debug("test=", "testCompileTime");
                } else {
                    SharedPreferencesUtil.putBoolean(mActivity, "KEY_IS_BUGTAGS", false);
                    SharedPreferencesUtil.putInt(getActivity(), "BUGTAGS_OPTIONS", 0);
                    Bugtags.setInvocationEvent(0);
                    ToastUtil.showToast("您已关闭测试人员选项");
                }
            }
        });
        // The log, push and mock toggles each read their starting state through MyUtils and only
        // persist the new flag; nothing here applies the value immediately.
        clvIsLog.getCbCheck().setChecked(MyUtils.isLogEnabled(mActivity));
        clvIsLog.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.putBoolean(mActivity, "KEY_IS_LOG", isChecked);
            }
        });
        clvIsPush.getCbCheck().setChecked(MyUtils.isPushEnabled(mActivity));
        clvIsPush.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.putBoolean(mActivity, "KEY_IS_PUSH", isChecked);
            }
        });
        clvIsMock.getCbCheck().setChecked(MyUtils.isMockEnabled());
        clvIsMock.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.putBoolean(mActivity, "KEY_IS_MOCK", isChecked);
            }
        });
        // The version row joins the version name and version code through the ui_1_space_2 format;
        // the int code is turned into a String by appending "".
        slvVersion.setTextContent(getString(R.string.ui_1_space_2, MyUtils.getVersionName(getActivity()), MyUtils.getVersionCode(getActivity()) + ""));
        slvReleaseDate.setTextContent("2018-05-31 13:52:33");
        slvReleaseType.setTextContent("manageProject     release");
        // Sign-out closes the app through AppManager, clears the login flag on the shared user,
        // then opens LoginActivity.
        slvSignOut.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().exitApp();
                mCurrentUser.setLogin(false);
                startActivity(new Intent(mActivity, LoginActivity.class));
            }
        });
        // Listens on the row's content TextView directly, opens a network tree dialog for the
        // oaBuyPurpose dictionary with the user's member code, and toasts the picked node's name.
        slvDialog.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZTreeNodeParams params = new ZTreeNodeParams("oaBuyPurpose",mCurrentUser.getMemberCode());
                showDialog(BaseNetworkNewDialogFragment.newInstance(params, new ZTreeNodeDialogFragment().setCallBack(new BaseNetworkNewDialogFragment.Callback<ZTreeNode>() {
                    @Override
                    public void select(ZTreeNode zTreeNode) {
                     ToastUtil.showToast(zTreeNode.getName());
                    }
                })));
            }
        });
        // Searches with whatever text the customer row holds at the moment of the click.
        slvCustomer.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String customer=slvCustomer.getTextContent();
                volleyGetCustomer(customer);
            }
        });
    }

    /**
     * Looks up a customer by name on the company search site and opens the first company page
     * found in a web view.
     */
    private void volleyGetCustomer(String customer) {
        // Returns before the progress dialog is shown, so an empty name leaves no spinner behind.
        if(MyStringUtil.isEmpty(customer)){
            return;
        }
        MyUtils.showDefaultProgress(mActivity);
        String url;
        try {
            // The name is URL-encoded as UTF-8 so spaces and Chinese text survive in the query;
            // for example "A B" becomes key=A+B.
            url=ApiConst.getCompanySearchUrl()+"/search?key="+ URLEncoder.encode(customer,"UTF-8")+"&checkFrom=searchBox";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        mActivity.volleyGet(url, null, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // A page with no company link (no match for the name) opens nothing.
                int start = response.indexOf(ApiConst.getCompanySearchUrl()+"/company/");
                if (start < 0) {
                    ToastUtil.showToast("没有搜索到此客户");
                    return;
                }
                // Keeps the page from the first company link onward, then cuts it at the next
                // double quote to get the link value; for a page holding href="BASE/company/abc",
                // companyUrl becomes BASE/company/abc.
                String fromCompanyLink = response.substring(start, response
                        .length());
                String companyUrl = fromCompanyLink.substring(0, fromCompanyLink.indexOf("\""));
                // Opens the link with request code 0, which onActivityResult does not handle.
                BaseVolleyActivity.newInstance(TestFragment.this, SimpleWebViewActivity.class, new SimpleWebViewParams()
                        .setTitle("客户信息").setUrl(companyUrl)
                        .setLoadUrl(true).setShowLoadingDialog(true), 0);
            }

            @Override
            public void onVolleyError(VolleyError error) {

            }
        });
    }

    /**
     * Opens ZTreeListActivity on the project kind tree. Rows are linked by the id and pid fields
     * and titled by name, the request asks for projectKindCode entries for the current member, and
     * the choice comes back under RREQUEST_PROJECT_TYPE.
     */
    private void testProjectKind() {
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode node = new ZTreeNode();
        node.setName("");
        node.setId("");
        params.setItem(node);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("选择项目类型");

        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getProjectCodeTree.ht");
        params.setSelectType(1);
        ParamsNotEmpty paramsNotEmpty=new ParamsNotEmpty()
                .put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode())
                .put("dictFlag","projectKindCode")
                .put("type","mobile");
        params.setParamsNotEmpty(paramsNotEmpty);
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, RREQUEST_PROJECT_TYPE);
    }

    /**
     * The same tree picker as testProjectKind but for the department tree, starting from a sample
     * unit node as the item and showing extParam2 as each row's content; no select type is set
     * here.
     */
    private void testDeptKind() {
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode node = new ZTreeNode();
        node.setName("示例单位");
        node.setId("100014");
        params.setItem(node);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setContentField("extParam2");
        params.setTitle("选择部门");

        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getAllDeptTree.ht");
        ParamsNotEmpty paramsNotEmpty=new ParamsNotEmpty()
                .put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode())
                .put("type","mobile");
        params.setParamsNotEmpty(paramsNotEmpty);
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, RREQUEST_DEPT_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; each branch reads the SimpleTreeListParams or
        // BaseParams sent back under EXTRA_PARAMS and writes one value into the matching row.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RREQUEST_PROJECT_TYPE) {
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode node = params.getItem();
                // Project type shows the full name from the params, while the department branch
                // below shows only the chosen node's name.
                slvProjectTypeTest.setTextContent(params.getFullName());
            }
            if (requestCode == RREQUEST_DEPT_TYPE) {
                SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode node = params.getItem();
                slvDeptTest.setTextContent(node.getName());
            }
            if (requestCode == REQUEST_LAUNCH_ACTIVITY) {
                BaseParams params = (BaseParams) data.getSerializableExtra(EXTRA_PARAMS);
                slvLaunch.setTextContent(params.getTitle());
            }
            if (requestCode == REQUEST_LAUNCH_FUNCTION) {
                BaseParams params = (BaseParams) data.getSerializableExtra(EXTRA_PARAMS);
                slvFunction.setTextContent(params.getTitle());
            }
            // The path dialog sends back no params, so the row simply reads ApiConst's base URL
            // again.
            if (requestCode == REQUEST_CHANGE_PATH) {
                slvPath.setTextContent(ApiConst.getBaseUrl());
            }
        }
    }

    /**
     * Closes the app through AppManager and then opens SplashActivity, so the app starts over from
     * its splash screen.
     */
    private void reStart() {
        AppManager.getInstance().exitApp();
        startActivity(new Intent(mActivity, SplashActivity.class));
    }

    /**
     * Shows the stored test accounts sorted by name; picking one makes it the current user and
     * puts that name in the account row.
     */
    private void showDialogNames(final LinkedHashMap<String, String> names) {
        // A null or empty map shows no dialog at all.
        if (names == null || names.size() == 0) {
            return;
        }
        List<String> listItems = new ArrayList<String>(names.keySet());
        // Sorting uses plain String.compareTo, so the map's insertion order is dropped and
        // uppercase sorts before lowercase, for example "Zoe" before "adam".
        Collections.sort(listItems, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        AlertDialog.Builder listDialog = new AlertDialog.Builder(mActivity);
        listDialog.setTitle("Select One Name:");
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity,
                android.R.layout.select_dialog_singlechoice);
        adapter.addAll(listItems);
        listDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // which is the index in the sorted adapter list; the map value stored for that name
        // becomes the user's password.
        listDialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String name = adapter.getItem(which);
                mCurrentUser.setName(name);
                mCurrentUser.setPassword(names.get(name));
                slvAccount.setTextContent(name);
            }
        });
        listDialog.show();
    }

    /**
     * Adds the last-launch item, always shown in the action bar and titled with the stored launch
     * name or 上次菜单 when none is stored, plus two account items added with Menu.NONE as their id.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem lastLaunchItem;
        lastLaunchItem = menu.add(Menu.NONE, MENU_ITEM_BEFORE, 0, SharedPreferencesUtil.getString(mActivity, "KEY_LAUNCH_NAME", "上次菜单"));
        lastLaunchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, Menu.NONE, 0, "删除当前账户");
        menu.add(Menu.NONE, Menu.NONE, 0, "清空所有账户");
    }

    /**
     * Runs the stored launch for the last-launch item, and for every item still returns the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == MENU_ITEM_BEFORE) {
            select(SharedPreferencesUtil.getInt(mActivity, "KEY_LAUNCH_CODE", 0), SharedPreferencesUtil.getString(mActivity, "KEY_LAUNCH_NAME", ""));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A launch code of 0, the default when nothing is stored, does nothing. Otherwise the name and
     * code are saved again, the entry is opened as a wholeClass GuideMenu, and the host activity
     * finishes.
     */
    private void select(int launchCode, String name) {
        if (launchCode != 0) {
            SharedPreferencesUtil.putString(mActivity, "KEY_LAUNCH_NAME", name);
            SharedPreferencesUtil.putInt(mActivity, "KEY_LAUNCH_CODE", launchCode);
            GuideMenu guideMenu = new GuideMenu("wholeClass", launchCode + "");
            ConfigUtil.openMenu(mActivity, guideMenu);
            mActivity.finish();
        }
    }
}
