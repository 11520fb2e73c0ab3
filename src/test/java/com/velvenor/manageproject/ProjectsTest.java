/*
 * Exercises the project-level screens under Robolectric: project types after login, the project
 * list with search and acceptance filter, the overview with its grid menus and hint counts,
 * second-level menu groups, the introduction page, project files, persons and project hints. Tests
 * seed extra rows through forms.copy before navigating, so the screens load them as they open.
 * Private helpers keep the tests short: projectTypes logs in as admin and waits for the types,
 * shows settles before looking for a text, menu clicks an options item, pickInDialog picks from
 * the latest dialog's list, and hint and cell read counts and positions from the grid cells.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.velvenor.manageproject.ui.*;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs B1-B8: project types, project list, the overview and its menus, introduction, files, persons, hints. */
public class ProjectsTest extends AppTest {
    /** admin (several projects) logs in: the project types. */
    private Activity projectTypes() {
        // Logs in as admin, who has projects of several types, and waits until the type list has
        // loaded.
        Activity login = app.start();
        AppRunner.logIn(login, "admin", "123456", false);
        Activity types = app.waitNext(login);
        app.waitFor(() -> AppRunner.findText(types, "房建工程") != null);
        return types;
    }

    private boolean shows(Activity a, String text) {
        // Settles first, so a text that is still loading is not reported as missing.
        app.settle();
        return AppRunner.findText(a, text) != null;
    }

    private void menu(Activity a, int id) {
        // Clicks the options item through the shadow, then idles so its effects run before the
        // caller checks them.
        Shadows.shadowOf(a).clickMenuItem(id);
        app.idle();
    }

    /** Clicks the row with this text in the list of the latest dialog. */
    private void pickInDialog(String text) {
        // Only the most recent dialog is searched, so the dialog must already be open.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = findList(d.getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++)
            if (text.contentEquals(((android.widget.TextView) list.getAdapter().getView(i, null, list)).getText())) {
                list.performItemClick(list.getChildAt(i), i, i);
                app.idle();
                return;
            }
        // Fails the test by name when no row carries the text.
        throw new AssertionError("no " + text + " in the dialog");
    }

    private void search(Activity list) {
        list.findViewById(R.id.btn_search).performClick();
        app.settle();
    }

    /**
     * Depth-first search of the view tree that returns the first ListView found, or null when
     * there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    @Test
    public void projectTypesShowTheHeaderCollapseAndOpenTheProjectsOfAType() {
        // Adds version v2 with versionCode 99 and a whatsNew text, so the start-up check has an
        // update to show.
        forms.copy("versions", app.server.rows("versions").get(0), "id", "v2", "versionCode", 99, "whatsNew", "项目提醒改版");
        Activity types = projectTypes();
        assertTrue(shows(types, "诺斯建设项目管理"));
        // The update check on start offers the newer version.
        android.widget.TextView whatsNew = (android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvWhatsNewUpdate);
        assertEquals("项目提醒改版", whatsNew.getText().toString());
        // The root's arrow folds its types away and shows them again.
        View root = (View) AppRunner.findText(types, "全部项目").getParent().getParent();
        root.findViewById(R.id.iv_logo).performClick();
        assertFalse(shows(types, "市政工程"));
        root.findViewById(R.id.iv_logo).performClick();
        assertTrue(shows(types, "市政工程"));
        // Back once warns, twice within 2 s leaves the app.
        types.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(types.getString(R.string.pressOneMoreTimeToExit), ShadowToast.getTextOfLatestToast());
        assertFalse(types.isFinishing());
        // After the single back press only a toast appeared, so the types screen can still open a
        // type.
        Activity list = app.open(types, "房建工程");
        assertEquals(ProjectListActivity.class, list.getClass());
        // The 房建工程 list holds only projects of that type: 滨江花园 is shown and the municipal project
        // is not.
        assertTrue(shows(list, "滨江花园一期住宅楼"));
        assertFalse(shows(list, "城北污水管网改造"));
        // Two presses in quick succession finish the types screen.
        types.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        types.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(types.isFinishing());
    }

    @Test
    public void projectListSearchesAndFiltersByAcceptance() {
        Activity list = app.open(projectTypes(), "全部项目");
        assertTrue(shows(list, "滨江花园一期住宅楼"));
        assertTrue(shows(list, "城北污水管网改造"));
        // By default the list leaves out the accepted project 科技园办公楼装修.
        assertFalse(shows(list, "科技园办公楼装修"));
        ((EditText) list.findViewById(R.id.et_content)).setText("污水");
        search(list);
        assertFalse(shows(list, "滨江花园一期住宅楼"));
        assertTrue(shows(list, "城北污水管网改造"));
        ((EditText) list.findViewById(R.id.et_content)).setText("");
        list.findViewById(R.id.tv_acceptance_text).performClick();
        app.idle();
        // Choosing 已验收 takes effect only on search: the accepted project appears and the
        // unaccepted one goes.
        pickInDialog("已验收");
        search(list);
        assertTrue(shows(list, "科技园办公楼装修"));
        assertFalse(shows(list, "城北污水管网改造"));
        // A name no project has: the empty view.
        ((EditText) list.findViewById(R.id.et_content)).setText("不存在的项目");
        search(list);
        app.settle();
        // No project matches, so the empty view is shown instead of rows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void projectListShortcutsRowsAndSettings() {
        Activity list = app.open(projectTypes(), "全部项目");
        // The notice shortcut on the list opens the announcements, and the settings menu opens
        // settings.
        assertEquals(LaTestAnnounceMentActivity.class, app.open(list, "通知公告").getClass());
        menu(list, R.id.menu_setting);
        assertEquals(SettingActivity.class, app.next(list).getClass());
        // Tapping a project row opens its overview, titled with the name and type.
        Activity overview = app.open(list, "城北污水管网改造");
        assertEquals(GuideMenuNewActivity.class, overview.getClass());
        assertTrue(shows(overview, "城北污水管网改造"));
        assertTrue(shows(overview, "市政工程"));
    }

    @Test
    public void overviewShowsTheProjectAndTheMenusWithTheirHintCounts() {
        // Adds notice doc4, copied from the first notice.
        forms.copy("notices", app.server.rows("notices").get(0), "id", "doc4");
        // The second hidden menu is copied from the first, so it keeps alias 1001 and sits right
        // after it.
        com.google.gson.JsonObject hidden = forms.copy("menus", app.server.rows("menus").get(0), "resName", "隐藏菜单", "alias", "1001");
        forms.copy("menus", hidden, "resName", "隐藏菜单二");
        Activity overview = app.overview();
        // Menus with the alias 1001, also one right after another, are left out of the grid.
        assertFalse(shows(overview, "隐藏菜单"));
        assertFalse(shows(overview, "隐藏菜单二"));
        assertTrue(shows(overview, "滨江花园一期住宅楼"));
        // The overview shows the project's name and its start and end dates.
        assertTrue(shows(overview, "2024-03-01 ~ 2025-12-31"));
        // Counts of the prompt message: 通知公告 (3) the unread notices 2, 项目提醒 (19) the warnings 2; none elsewhere.
        assertEquals("2", hint(overview, R.id.gvCommon, "通知公告"));
        assertEquals(null, hint(overview, R.id.gvCommon, "材料进场"));
        assertEquals(null, hint(overview, R.id.gvCommon, "考勤签到"));
        assertEquals("2", hint(overview, R.id.gvMenu, "通知公告"));
        assertEquals("2", hint(overview, R.id.gvMenu, "项目提醒"));
        assertEquals(null, hint(overview, R.id.gvMenu, "工程进度"));
        menu(overview, R.id.menu_guide_setting);
        assertEquals(SettingActivity.class, app.next(overview).getClass());
    }

    /** The count shown on the grid cell with this title, null when hidden. */
    private String hint(Activity a, int grid, String title) {
        android.widget.GridView g = (android.widget.GridView) a.findViewById(grid);
        // The hint label is looked up inside the cell that carries this title.
        android.widget.TextView n = (android.widget.TextView) g.getChildAt(cell(a, grid, title)).findViewById(R.id.tvHintNumber);
        // A hidden count label is reported as null, so a missing count and a visible one can both
        // be asserted.
        return n.getVisibility() == View.VISIBLE ? n.getText().toString() : null;
    }

    /** The position of the grid cell with this title. */
    private int cell(Activity a, int grid, String title) {
        android.widget.GridView g = (android.widget.GridView) a.findViewById(grid);
        // Waits until the grid has cells, since menus load after the screen opens.
        app.waitFor(() -> g.getChildCount() > 0);
        for (int i = 0; i < g.getChildCount(); i++)
            if (title.contentEquals(((android.widget.TextView) g.getChildAt(i).findViewById(R.id.tvTitle)).getText())) return i;
        throw new AssertionError("no " + title);
    }

    @Test
    public void everyMenuItemOpensItsScreen() {
        Activity overview = app.overview();
        // A LinkedHashMap keeps the order of checks fixed. Each key also serves as the assertion
        // message, so a failure names the menu.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("工程进度", ProjectStageDetailActivity.class);
        screens.put("进度计划", PlanStageListActivity.class);
        screens.put("通知公告", LaTestAnnounceMentActivity.class);
        screens.put("业务记录", BusinessRecordTypeListActivity.class);
        screens.put("业务查阅", BusinessRecordTypeListActivity.class);
        screens.put("项目导航", ProjectLocationListActivity.class);
        screens.put("项目现场", ProjectSceneDetailActivity.class);
        screens.put("项目提醒", ProjectHintTypeListActivity.class);
        screens.put("工程人员", ProjectPersonListActivity.class);
        screens.put("项目文件", ProjectFileListActivity.class);
        for (Map.Entry<String, Class<?>> e : screens.entrySet())
            assertEquals(e.getKey(), e.getValue(), app.open(overview, e.getKey()).getClass());
        screens.clear();
        screens.put("材料管理/材料进场", PlanMaterialPagerAcyivity.class);
        screens.put("材料管理/材料验收", PlanMaterialPagerAcyivity.class);
        screens.put("材料管理/剩余材料", RemainMaterialListActivity.class);
        screens.put("材料管理/剩余材料查阅", RemainMaterialListActivity.class);
        screens.put("材料管理/物料名称", MaterialNameListActivity.class);
        screens.put("考勤管理/考勤签到", SignPagerActivity.class);
        screens.put("考勤管理/考勤统计", SignCollectProjectListActivity.class);
        screens.put("考勤管理/考勤概要", AttendanceOutlineActivity.class);
        screens.put("视频监控/视频监控", MonitorListActivity.class);
        screens.put("视频监控/抓拍管理", LocalPictureListActivity.class);
        screens.put("视频监控/录像管理", LocalVideoListActivity.class);
        // Each group screen is opened once and reused for all of its items through
        // computeIfAbsent.
        Map<String, Activity> groups = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> e : screens.entrySet()) {
            String[] path = e.getKey().split("/");
            Activity group = groups.computeIfAbsent(path[0], g -> app.open(overview, g));
            android.widget.GridView g = (android.widget.GridView) group.findViewById(R.id.gvMenu);
            // Group items are clicked through performItemClick on the grid position, just as a tap
            // would.
            int i = cell(group, R.id.gvMenu, path[1]);
            g.performItemClick(g.getChildAt(i), i, i);
            // Waits for the activity the group item starts and checks its class.
            assertEquals(e.getKey(), e.getValue(), app.waitNext(group).getClass());
        }
    }

    @Test
    public void secondLevelMenuShowsItsItemsWithCounts() {
        // Copies the third menu row with parentId 20. The 材料管理 group then also lists 通知公告, with a
        // count of 1.
        forms.copy("menus", app.server.rows("menus").get(2), "parentId", "20");
        Activity group = app.open(app.overview(), "材料管理");
        // A group opens as a second-level list that shows its items and their counts.
        assertEquals(GuideSecondListActivity.class, group.getClass());
        assertTrue(shows(group, "物料名称"));
        assertEquals("1", hint(group, R.id.gvMenu, "通知公告"));
        assertEquals(null, hint(group, R.id.gvMenu, "剩余材料"));
        Activity remain = app.open(group, "剩余材料");
        assertEquals(RemainMaterialListActivity.class, remain.getClass());
    }

    @Test
    public void projectIntroductionOpensTheShareLinkAndSharesIt() throws Exception {
        Activity overview = app.overview();
        Activity page = app.open(overview, "项目介绍");
        assertEquals(ProjectInfoWebViewActivity.class, page.getClass());
        assertTrue(shows(page, "工程概览"));
        // The web view loads the project's share page, which must end with the project id p1.
        String url = Shadows.shadowOf(AppRunner.find(page, WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/share/project.ht?id=p1"));
        // Fetches the same link directly to check that the page holds the project name.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("滨江花园一期住宅楼"));
        }
        // Menu item 2 shares: it starts a chooser wrapping an intent whose text is the same link.
        menu(page, 2);
        Intent chooser = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void projectFilesListAndOpenAFile() {
        // Adds an attachment whose file path does not exist, for the failed download below.
        com.google.gson.JsonObject gone = forms.copy("attachments", app.server.rows("attachments").get(0),
                "sdefpropName", "已删除.txt", "sdefpropPath", "/userFile/app/seed/gone.txt");
        // A second copy belongs to record r1 with the store-event flag, so it is a stage-record
        // photo and must not be listed.
        forms.copy("attachments", gone, "relationId", "r1", "sdefpropFlag", "project.project_store_event", "sdefpropName", "记录照片.jpg");
        Activity files = app.open(app.overview(), "项目文件");
        assertTrue(shows(files, "安全生产月方案.txt"));
        // A photo of a stage record of the project is no project file.
        assertFalse(shows(files, "记录照片.jpg"));
        app.click(files, "施工组织设计.txt");
        // Waits because the file is first downloaded, and only then is the view intent started.
        app.waitFor(() -> Shadows.shadowOf(files).peekNextStartedActivity() != null);
        Intent open = Shadows.shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The intent opens the downloaded copy, whose path ends with the file name.
        assertTrue(open.getData().getPath().endsWith("施工组织设计.txt"));
        // A file the server no longer has: the download fails and nothing opens.
        app.click(files, "已删除.txt");
        // waitFor returns whether the condition came true, so a download that never fails fails
        // the test here.
        assertTrue(app.waitFor(() -> "附件下载失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Shadows.shadowOf(files).getNextStartedActivity());
    }

    @Test
    public void projectPersonsAreSearchedByNameOrCompany() {
        Activity persons = app.open(app.overview(), "工程人员");
        // 李四 is a user but not listed among this project's persons.
        assertTrue(shows(persons, "张三"));
        assertTrue(shows(persons, "赵六"));
        assertFalse(shows(persons, "李四"));
        app.click(persons, "搜索");
        SearchView search = AppRunner.find(persons, SearchView.class);
        // The search matches company as well as name: 城建 keeps 赵六 and hides 张三.
        search.setQuery("城建", false);
        assertTrue(shows(persons, "赵六"));
        assertFalse(shows(persons, "张三"));
        search.setQuery("钱七", false);
        assertFalse(shows(persons, "赵六"));
        // A query that matches nobody shows the empty label.
        assertEquals(View.VISIBLE, persons.findViewById(R.id.tv_person_empty).getVisibility());
    }

    @Test
    public void projectHintsOpenTheProjectsOfAHintAndTheirOverview() {
        // The overview is reached through the 房建工程 type, so hints are counted for that kind only.
        Activity types = app.open(projectTypes(), "房建工程");
        Activity overview = app.open(types, "滨江花园一期住宅楼");
        // Only the warnings of the chosen kind (房建工程) are counted and listed.
        assertEquals("1", hint(overview, R.id.gvMenu, "项目提醒"));
        Activity hints = app.open(overview, "项目提醒");
        assertTrue(shows(hints, "材料未到场(2)"));
        assertFalse(shows(hints, "进度滞后(1)"));
        // A hint opens the list of projects it applies to, and each project opens its own
        // overview.
        Activity projects = app.open(hints, "材料未到场(2)");
        assertEquals(ProjectHintListActivity.class, projects.getClass());
        assertTrue(shows(projects, "滨江花园一期住宅楼"));
        Activity other = app.open(projects, "城北污水管网改造");
        assertEquals(GuideMenuNewActivity.class, other.getClass());
        assertTrue(shows(other, "城北污水管网改造"));
    }
}
