/*
 * Checks the developer screen reached from the login screen once develop mode is on. It covers the
 * server address, the saved account, tree and dictionary pickers, the activity launcher, function
 * search, the switches and a company lookup. Each test builds the screen through devScreen, which
 * logs in twice and out once, so every path starts from the same sequence. Picker results reach
 * the developer screen only through Forms.deliver. Settings the screen writes are checked in
 * shared preferences and ApiConst as well as on screen.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.base.FunctionSearchListActivity;
import com.velvenor.manageproject.base.SelectLaunchActivity;
import com.velvenor.manageproject.base.SimpleWebViewActivity;
import com.velvenor.manageproject.base.TestActivity;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.ui.LoginActivity;
import com.velvenor.manageproject.ui.SettingActivity;
import com.velvenor.manageproject.ui.SignPagerActivity;
import com.velvenor.manageproject.ui.SplashActivity;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;
import com.velvenor.manageproject.widget.CheckLineView;
import com.velvenor.manageproject.widget.SingleLineView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job C4: the developer screen, reached from the login screen in develop mode. */
public class DeveloperScreenTest extends AppTest {
    /** "#.dev" turns develop mode on; zhangsan logs in (admin did so before), logs out, and opens the entry. */
    private Activity devScreen() {
        Activity login = app.start();
        AppRunner.logIn(login, "#.dev", "", true);
        // Saving these credentials adds a second saved account, so the switch list below holds two
        // names.
        MyUtils.saveName("admin", "123456");
        AppRunner.logIn(login, "zhangsan", "123456", true);
        // waitNext waits for the login to finish and start the overview.
        FragmentActivity overview = (FragmentActivity) app.waitNext(login);
        Shadows.shadowOf(overview).clickMenuItem(R.id.menu_guide_setting);
        Activity settings = app.next(overview);
        app.click(settings, "退出登录");
        Activity loginAgain = app.next(settings);
        // The test button on the login screen opens the developer screen, which must be a
        // TestActivity.
        loginAgain.findViewById(R.id.test).performClick();
        Activity dev = app.next(loginAgain);
        assertEquals(TestActivity.class, dev.getClass());
        return dev;
    }

    private static String content(Activity dev, int id) {
        return ((SingleLineView) dev.findViewById(id)).getTextContent();
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Each adapter item, header rows included, is turned into text with String.valueOf, so
        // rows reads whatever toString gives.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    private void search(Activity screen, String key) {
        MenuItem search = Shadows.shadowOf(screen).getOptionsMenu().findItem(R.id.action_search);
        ((SearchView) search.getActionView()).setQuery(key, false);
        app.idle();
    }

    private static ListView listIn(android.view.View v) {
        // Searches the view tree depth-first and returns the first ListView met, or null if there
        // is none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = listIn(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void serverAddressIsChangedAndRemembered() {
        Activity dev = devScreen();
        String local = "http://127.0.0.1:" + app.server.getPort();
        // The screen starts showing the current base URL, which is the fake server's local
        // address.
        assertEquals(local, content(dev, R.id.slvPath));
        app.click(dev, "服务器地址");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_server_url)).setText("127.0.0.1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        // An address without a scheme is refused, and the base URL stays as it was.
        assertEquals("服务器地址无效!", ShadowToast.getTextOfLatestToast());
        assertEquals(local, ApiConst.getBaseUrl());
        app.click(dev, "服务器地址");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_server_url)).setText("http://localhost:" + app.server.getPort() + "/");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        // The trailing slash is dropped, so the stored base URL ends at the port.
        assertEquals("http://localhost:" + app.server.getPort(), content(dev, R.id.slvPath));
        assertEquals("http://localhost:" + app.server.getPort(), ApiConst.getBaseUrl());
        app.click(dev, "服务器地址");
        // The history lists both the old and the new address.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_server_url_history).performClick();
        ListView history = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertTrue(rows(history).contains(local) && rows(history).contains(ApiConst.getBaseUrl()));
    }

    @Test
    public void savedAccountIsSwitched() {
        Activity dev = devScreen();
        assertEquals("zhangsan", content(dev, R.id.slvAccount));
        app.click(dev, "切换账号");
        ListView names = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The saved names are listed in this order. Picking row 0 makes admin the current user,
        // with its saved password.
        assertEquals(List.of("admin", "zhangsan"), rows(names));
        Shadows.shadowOf(names).performItemClick(0);
        assertEquals("admin", content(dev, R.id.slvAccount));
        assertEquals("admin", CurrentUser.newInstance(dev).getName());
        assertEquals("123456", CurrentUser.newInstance(dev).getPassword());
    }

    @Test
    public void treePickersReturnTheChosenNode() {
        Activity dev = devScreen();
        Activity kinds = forms.open(dev, "项目类型");
        // Clicking a kind opens its sub-kinds on the same screen.
        app.click(kinds, "房建工程");
        assertTrue(AppRunner.findText(kinds, "住宅楼") != null && AppRunner.findText(kinds, "办公楼") != null);
        // Confirming with nothing checked is refused, and the picker stays open.
        Shadows.shadowOf(kinds).clickMenuItem(R.id.menu_confirm_finish);
        assertEquals("请在当前页面下选择!", ShadowToast.getTextOfLatestToast());
        AppRunner.find(kinds, CheckBox.class).setChecked(true);
        Shadows.shadowOf(kinds).clickMenuItem(R.id.menu_confirm_finish);
        assertTrue(kinds.isFinishing());
        forms.deliver(dev, kinds);
        // The result text is the parent's name followed directly by the checked child's name, with
        // no separator.
        assertEquals("房建工程住宅楼", content(dev, R.id.slvProjectTypeTest));

        Activity depts = forms.open(dev, "部门");
        assertTrue(app.waitFor(() -> AppRunner.findText(depts, "总部") != null));
        AppRunner.find(depts, CheckBox.class).setChecked(true);
        Shadows.shadowOf(depts).clickMenuItem(R.id.menu_confirm_finish);
        forms.deliver(dev, depts);
        // The line shows the picked department's full name, not the tree label 总部.
        assertEquals("诺斯建设集团", content(dev, R.id.slvDeptTest));
    }

    @Test
    public void projectTypePickerRefusesAKindWithSubKinds() {
        Activity kinds = app.open(devScreen(), "项目类型");
        app.waitFor(() -> AppRunner.findText(kinds, "市政工程") != null);
        // The first box at the top level belongs to a kind that has sub-kinds, so the pick is
        // refused with error_must_child and the picker stays open.
        AppRunner.find(kinds, CheckBox.class).setChecked(true);
        Shadows.shadowOf(kinds).clickMenuItem(R.id.menu_confirm_finish);
        assertEquals(kinds.getString(R.string.error_must_child), ShadowToast.getTextOfLatestToast());
        assertFalse(kinds.isFinishing());
    }

    @Test
    public void dictionaryDialogShowsTheItemsAndPicksOne() {
        Activity dev = devScreen();
        ((SingleLineView) dev.findViewById(R.id.slvDialog)).getTvContent().performClick();
        app.idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) dev).getSupportFragmentManager()
                .findFragmentByTag("ZTreeNodeDialogFragment");
        // The list is looked up inside the dialog window's view tree.
        ListView list = listIn(dialog.getDialog().getWindow().getDecorView());
        assertTrue(app.waitFor(() -> list.getAdapter().getCount() == 3));
        // Picking row 2 toasts that item's name.
        Shadows.shadowOf(list).performItemClick(2);
        assertEquals("施工材料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launcherStartsThePickedActivity() {
        Activity dev = devScreen();
        Activity picker = app.open(dev, "启动页面");
        assertEquals(SelectLaunchActivity.class, picker.getClass());
        // Opening the launcher finishes the developer screen.
        assertTrue(dev.isFinishing());
        // The lowercase query matches the activity's class name and leaves exactly one data row.
        search(picker, "settingact");
        ListView list = AppRunner.find(picker, ListView.class);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        app.click(picker, SettingActivity.class.getName());
        assertEquals(SettingActivity.class, app.next(picker).getClass());
        // The picked class name is stored under KEY_LAUNCH_ACTIVITY.
        assertEquals(SettingActivity.class.getName(), SharedPreferencesUtil.getString(picker, "KEY_LAUNCH_ACTIVITY", ""));
    }

    @Test
    public void functionSearchFindsAndOpensAFunction() {
        Activity functions = app.open(devScreen(), "功能搜索");
        assertEquals(FunctionSearchListActivity.class, functions.getClass());
        search(functions, "考勤");
        ListView list = AppRunner.find(functions, ListView.class);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Rows show a number, two spaces and the function name. Only the name is stored under
        // KEY_LAUNCH_NAME.
        app.click(functions, "11  考勤签到");
        assertEquals(SignPagerActivity.class, app.next(functions).getClass());
        assertEquals("考勤签到", SharedPreferencesUtil.getString(functions, "KEY_LAUNCH_NAME", ""));
    }

    @Test
    public void switchesRestartAndSignOut() {
        Activity dev = devScreen();
        CheckBox bugtags = ((CheckLineView) dev.findViewById(R.id.clvIsBugtags)).getCbCheck();
        assertTrue(bugtags.isChecked());
        // Unchecking stores 0 under BUGTAGS_OPTIONS and checking stores 2, each with its own
        // toast.
        bugtags.setChecked(false);
        assertEquals("您已关闭测试人员选项", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SharedPreferencesUtil.getInt(dev, "BUGTAGS_OPTIONS", -1));
        bugtags.setChecked(true);
        assertEquals("您已开启测试人员选项(悬浮球)", ShadowToast.getTextOfLatestToast());
        assertEquals(2, SharedPreferencesUtil.getInt(dev, "BUGTAGS_OPTIONS", -1));
        ((CheckLineView) dev.findViewById(R.id.clvIsLog)).getCbCheck().setChecked(!MyUtils.isLogEnabled(dev));
        assertTrue(MyUtils.isLogEnabled(dev) == ((CheckLineView) dev.findViewById(R.id.clvIsLog)).getCbCheck().isChecked());
        // Restart finishes this screen and starts the splash screen. Sign-out then starts the
        // login screen and clears the login state.
        app.click(dev, "重启应用");
        assertTrue(dev.isFinishing());
        assertEquals(SplashActivity.class, app.next(dev).getClass());
        app.click(dev, "退出登录");
        assertEquals(LoginActivity.class, app.next(dev).getClass());
        assertFalse(CurrentUser.newInstance(dev).isLogin());
    }

    @Test
    public void companyLookupOpensTheFirstCompanyFound() {
        Activity dev = devScreen();
        SingleLineView customer = dev.findViewById(R.id.slvCustomer);
        // With an empty name nothing is searched, and no screen starts.
        customer.getIvLogo().performClick();
        app.settle();
        assertNull(Shadows.shadowOf(dev).peekNextStartedActivity());
        customer.getTvContent().setText("没有这家");
        customer.getIvLogo().performClick();
        assertTrue(app.waitFor(() -> "没有搜索到此客户".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Shadows.shadowOf(dev).peekNextStartedActivity());
        // A matching name opens the first company found. Its id c1 is added to the company search
        // URL, which is loaded in a web view.
        customer.getTvContent().setText("有限公司");
        customer.getIvLogo().performClick();
        Activity page = app.waitNext(dev);
        assertEquals(SimpleWebViewActivity.class, page.getClass());
        assertEquals(ApiConst.getCompanySearchUrl() + "/company/c1",
                Shadows.shadowOf(AppRunner.find(page, WebView.class)).getLastLoadedUrl());
    }
}
