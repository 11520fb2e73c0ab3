package com.velvenor.manageproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvenor.manageproject.ui.PicturePagerActivity;
import com.velvenor.manageproject.ui.PlanMaterialDetailActivity;
import com.velvenor.manageproject.ui.PlanStagePagerActivity;
import com.velvenor.manageproject.ui.ProjectStageListActivity;
import com.velvenor.manageproject.ui.ProjectStageNewListFragment;
import com.velvenor.manageproject.widget.SingleLineView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs D1-D6: progress, stage start and finish, stage records, work quantities, stage plans, attachments. */
@RunWith(RobolectricTestRunner.class)
public class StagesTest {
    private AppRunner app;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The screen's texts once pending replies and layout passes have run. */
    private String shown(Activity a) {
        app.settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return AppRunner.texts(a);
    }

    private JsonObject row(String table, String id) {
        return app.server.rows(table).stream().filter(r -> r.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** 工程进度 → 计划进度 (from 1) or 进度评价 (from 2): the progress pager. */
    private Activity progress(String menu) {
        Activity overview = app.overview();
        Activity screen = menu.equals("工程进度") ? app.open(app.open(overview, menu), "计划进度") : app.open(overview, menu);
        assertEquals(ProjectStageListActivity.class, screen.getClass());
        app.waitFor(() -> AppRunner.findText(screen, "1.  土建") != null);
        return screen;
    }

    /** Taps the expand/collapse logo of a stage row. */
    private void toggle(Activity screen, String stage) {
        View row = AppRunner.findText(screen, stage);
        while (row.findViewById(R.id.ivLogo) == null) row = (View) row.getParent();
        row.findViewById(R.id.ivLogo).performClick();
        app.idle();
    }

    /** The registration screen of 1.2 主体施工 (a child of 1. 土建). */
    private Activity mainStage(Activity progress) {
        toggle(progress, "1.  土建");
        return app.open(progress, "1.2  主体施工");
    }

    /** Picks a time in the dialog a SingleLineView's content opens (now). */
    private void pickTime(Activity screen, int id) {
        ((SingleLineView) screen.findViewById(id)).getTvContent().performClick();
        app.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        app.idle();
    }

    private void menu(Activity screen, int id) {
        Shadows.shadowOf(screen).clickMenuItem(id);
        app.idle();
    }

    /** Waits for the child screen to finish and hands its result back to the screen that started it. */
    private void back(Activity child, Activity parent) {
        assertTrue(app.waitFor(child::isFinishing));
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        app.settle();
    }

    /** The stage rows shown by the tree tab of unfinished ("F") or finished ("T") stages. */
    private String stageTree(Activity screen, String ifECommit) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments())
            if (f instanceof ProjectStageNewListFragment && ifECommit.equals(f.getArguments().getString(ProjectStageNewListFragment.EXTRA_IF_ECOMMIT))) {
                StringBuilder sb = new StringBuilder();
                android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
                for (int i = 0; i < list.getChildCount(); i++) {
                    View name = list.getChildAt(i).findViewById(R.id.tvStageName);
                    if (name != null && name.isShown()) sb.append(sb.length() > 0 ? "," : "").append(((TextView) name).getText());
                }
                return sb.toString();
            }
        return null;
    }

    private void text(Activity screen, int id, String value) {
        ((SingleLineView) screen.findViewById(id)).setTextContent(value);
    }

    @Test
    public void progressShowsRateRecordsMaterialsAndTheStageTree() {
        Activity screen = progress("工程进度");
        String texts = shown(screen);
        assertTrue(texts, texts.contains("整体进度:  40%"));
        assertTrue(texts.contains("三层顶板钢筋绑扎") && texts.contains("二层砌体砌筑"));
        assertTrue(texts, texts.contains("混凝土浇筑  总量:1200立方米,已完成580立方米,完成度48.33%"));
        // The unfinished stages open at the top level of the tree; the finished ones have their own tab.
        assertEquals("1.  土建,2.  装饰装修", stageTree(screen, "F"));
        assertEquals("3.  施工准备", stageTree(screen, "T"));
        toggle(screen, "1.  土建");
        shown(screen);
        assertEquals("1.  土建,1.2  主体施工,2.  装饰装修", stageTree(screen, "F"));
        toggle(screen, "1.  土建");
        shown(screen);
        assertEquals("1.  土建,2.  装饰装修", stageTree(screen, "F"));
    }
}
