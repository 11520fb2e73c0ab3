/*
 * Covers the project stage screens: the progress summary and stage tree, starting and finishing a
 * stage, stage records with photos and their evaluation, work quantities picked from plan rows,
 * stage plans level by level, attachments, and the download of a project file. Navigation helpers
 * build on each other. progress() opens the progress pager from the overview, mainStage() expands
 * 1. 土建 and opens 1.2 主体施工, and attach() feeds a gallery pick through the content resolver and
 * waits for the server's attachments table to grow. The forms helper opens child screens and
 * delivers their results back. Saved data is checked by reading the server's rows, which row()
 * finds by id.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvenor.manageproject.ui.PicturePagerActivity;
import com.velvenor.manageproject.ui.PlanMaterialDetailActivity;
import com.velvenor.manageproject.ui.PlanStagePagerActivity;
import com.velvenor.manageproject.ui.ProjectStageListActivity;
import com.velvenor.manageproject.ui.ProjectStageNewListFragment;
import com.velvenor.manageproject.widget.SingleLineView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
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
@Config(qualifiers = "h2400dp") // a tall screen: every row of these short lists is laid out
public class StagesTest extends AppTest {
    /** The screen's texts once pending replies and layout passes have run. */
    private String shown(Activity a) {
        // Settling runs pending replies, and 100 ms more on the main looper runs posted layout
        // work, so rows filled in late are included.
        app.settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return AppRunner.texts(a);
    }

    private JsonObject row(String table, String id) {
        // Returns null when no row in the table has that id.
        return app.server.rows(table).stream().filter(r -> r.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** 工程进度 → 计划进度 (from 1) or 进度评价 (from 2): the progress pager. */
    private Activity progress(String menu) {
        Activity overview = app.overview();
        // "工程进度" reaches the pager through an intermediate screen's "计划进度" entry. Any other entry,
        // such as "进度评价", opens the pager directly.
        Activity screen = menu.equals("工程进度") ? app.open(app.open(overview, menu), "计划进度") : app.open(overview, menu);
        assertEquals(ProjectStageListActivity.class, screen.getClass());
        // The first top-level stage appearing shows that the stage list has loaded.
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
        // 1.2 主体施工 is listed only once its parent 1. 土建 is expanded.
        return forms.open(progress, "1.2  主体施工");
    }

    /** Picks a time in the dialog a SingleLineView's content opens (now). */
    private void pickTime(Activity screen, int id) {
        ((SingleLineView) screen.findViewById(id)).getTvContent().performClick();
        // The SingleLineView content opens a picker dialog, and confirming it keeps the preset
        // time.
        forms.confirm();
    }

    /** The stage rows shown by the tree tab of unfinished ("F") or finished ("T") stages. */
    private String stageTree(Activity screen, String ifECommit) {
        // The two tree tabs are separate ProjectStageNewListFragment instances. The one whose
        // EXTRA_IF_ECOMMIT argument matches is picked.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments())
            if (f instanceof ProjectStageNewListFragment && ifECommit.equals(f.getArguments().getString(ProjectStageNewListFragment.EXTRA_IF_ECOMMIT))) {
                StringBuilder sb = new StringBuilder();
                android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
                for (int i = 0; i < list.getChildCount(); i++) {
                    View name = list.getChildAt(i).findViewById(R.id.tvStageName);
                    // Only names that are shown count, joined by commas. For example, the
                    // unfinished tab gives "1.  土建,2.  装饰装修".
                    if (name != null && name.isShown()) sb.append(sb.length() > 0 ? "," : "").append(((TextView) name).getText());
                }
                return sb.toString();
            }
        // Null when neither tab's fragment exists yet.
        return null;
    }

    /** A small JPEG, as a camera or gallery gives one. */
    private static byte[] jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 64x48 RGB image is encoded with ImageIO on the JVM, giving real JPEG bytes for the app
        // to decode.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Taps the attach button, picks "pick from gallery" and lets the system picker hand back a file of this name. */
    private void attach(Activity screen, String name, byte[] content) {
        // The row count before the pick lets the wait below detect the new upload.
        int before = app.server.rows("attachments").size();
        screen.findViewById(R.id.ivAttachImage).performClick();
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload_pick).performClick();
        app.idle();
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        // Also pops the picker from the plain started list, so later getNextStartedActivity
        // checks, like the video player's, see only what comes after.
        Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file's name ends the content Uri, so it reaches the app through the Uri itself.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/" + name);
        // Registers the bytes so the resolver can open this Uri, as a real document provider
        // would.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload happens on the pick, before the form is saved, which is why the server's
        // table grows here.
        assertTrue(app.waitFor(() -> app.server.rows("attachments").size() > before));
    }

    private void text(Activity screen, int id, String value) {
        ((SingleLineView) screen.findViewById(id)).setTextContent(value);
    }

    @Test
    public void progressShowsRateRecordsMaterialsAndTheStageTree() {
        Activity screen = progress("工程进度");
        String texts = shown(screen);
        // The summary's overall rate is 40%, as the screen shows it for the seeded stages.
        assertTrue(texts, texts.contains("整体进度:  40%"));
        assertTrue(texts.contains("三层顶板钢筋绑扎") && texts.contains("二层砌体砌筑"));
        // The rate is done over total to two decimals: 80 / 1200 = 6.666…, shown as 6.67%.
        assertTrue(texts, texts.contains("混凝土浇筑  总量:1200立方米,已完成80立方米,完成度6.67%"));
        // The unfinished stages open at the top level of the tree; the finished ones have their own tab.
        assertEquals("1.  土建,2.  装饰装修", stageTree(screen, "F"));
        assertEquals("3.  施工准备", stageTree(screen, "T"));
        toggle(screen, "1.  土建");
        shown(screen);
        // Expanding 1. 土建 adds only 1.2 主体施工 to the unfinished tab. 1.1 基础施工, which the plans
        // screen does list, doesn't appear here.
        assertEquals("1.  土建,1.2  主体施工,2.  装饰装修", stageTree(screen, "F"));
        toggle(screen, "1.  土建");
        shown(screen);
        // A second tap collapses the parent again.
        assertEquals("1.  土建,2.  装饰装修", stageTree(screen, "F"));
    }
    @Test
    public void startAndFinishAStage() {
        Activity progress = progress("工程进度");
        Activity start = mainStage(progress);
        // Before the stage starts, the submit button reads "启动", and a start time is required.
        assertEquals("启动", ((TextView) start.findViewById(R.id.btnSubmit)).getText().toString());
        start.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请填写完整必填信息", ShadowToast.getTextOfLatestToast());
        pickTime(start, R.id.slvActSTime);
        start.findViewById(R.id.btnSubmit).performClick();
        forms.deliver(progress, start);
        // s3 is 主体施工's row, and starting it stores a non-empty actSTime.
        assertFalse(row("stages", "s3").get("actSTime").getAsString().isEmpty());

        // Yes with an end time, then No: the stage stays unfinished and keeps no end time.
        Activity notYet = mainStage(progress);
        notYet.findViewById(R.id.rb_true).performClick();
        pickTime(notYet, R.id.slvActETime);
        notYet.findViewById(R.id.rb_false).performClick();
        notYet.findViewById(R.id.btnSubmit).performClick();
        forms.deliver(progress, notYet);
        assertEquals("F", row("stages", "s3").get("ifECommit").getAsString());
        // Choosing No after picking an end time stores ifECommit "F" with an empty actETime.
        assertEquals("", row("stages", "s3").get("actETime").getAsString());

        Activity finish = mainStage(progress);
        // Once the stage has started, the button reads "提交". Finishing needs an end time.
        assertEquals("提交", ((TextView) finish.findViewById(R.id.btnSubmit)).getText().toString());
        finish.findViewById(R.id.rb_true).performClick();
        finish.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请填写完整必填信息", ShadowToast.getTextOfLatestToast());
        pickTime(finish, R.id.slvActETime);
        finish.findViewById(R.id.btnSubmit).performClick();
        forms.deliver(progress, finish);
        assertEquals("T", row("stages", "s3").get("ifECommit").getAsString());
        // Its parent now has no unfinished child left.
        shown(progress);
        toggle(progress, "1.  土建");
        // With 1.2 finished, the parent has no unfinished child, so the toggle gives the "没有下级节点!"
        // toast instead of expanding.
        assertEquals("没有下级节点!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addEditAndDeleteStageRecordsWithAPhoto() throws Exception {
        // The "（2）" in the label counts the two seeded records of this stage.
        Activity records = app.open(mainStage(progress("工程进度")), "阶段进展（2）");
        assertTrue(shown(records).contains("三层顶板钢筋绑扎"));
        assertTrue(shown(records).contains("二层砌体砌筑"));
        Activity add = forms.tap(records, R.id.fab_list);
        // Menu item 1 saves. With the fields empty it stays with the "请填写完整" toast.
        forms.menu(add, 1);
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        text(add, R.id.etPersonNum, "12");
        text(add, R.id.etConstructionDes, "四层墙柱浇筑");
        text(add, R.id.etWorkedInfo, "完成30%");
        attach(add, "site.jpg", jpeg());
        forms.menu(add, 1);
        forms.deliver(records, add);
        // The new record is the third row, and its mainId is the stage s3.
        JsonObject saved = app.server.rows("stageRecords").get(2);
        assertEquals("s3", saved.get("mainId").getAsString());
        // The photo was uploaded before the save. After the save, its relationId is the new
        // record's id, so saving links it.
        assertEquals(saved.get("id").getAsString(), last(app.server.rows("attachments")).get("relationId").getAsString());
        assertTrue(shown(records).contains("四层墙柱浇筑"));
        // The progress tab opens again and lists it; its stage counts it.
        Activity again = progress("工程进度");
        assertTrue(shown(again).contains("四层墙柱浇筑"));
        toggle(again, "1.  土建");
        // The stage's record count moves from 2 to 3.
        assertNotNull(AppRunner.findText(again, "进展(3)"));

        Activity detail = forms.open(records, "四层墙柱浇筑");
        // On a record's detail, menu item 4 opens the edit form and item 2 deletes it.
        forms.menu(detail, 4);
        Activity edit = forms.started(detail);
        text(edit, R.id.etConstructionDes, "四层墙柱养护");
        forms.menu(edit, 1);
        forms.deliver(detail, edit);
        forms.deliver(records, detail);
        // Reads the row object fetched earlier. The edit changed that same row rather than adding
        // one.
        assertEquals("四层墙柱养护", saved.get("workInfo").getAsString());
        assertTrue(shown(records).contains("四层墙柱养护"));

        detail = forms.open(records, "四层墙柱养护");
        forms.menu(detail, 2);
        forms.deliver(records, detail);
        assertFalse(shown(records).contains("四层墙柱养护"));
        // Deleting brings the table back to the two seeded records.
        assertEquals(2, app.server.rows("stageRecords").size());

        // Another's record (canUpdated F) can be neither edited nor deleted.
        detail = app.open(records, "二层砌体砌筑");
        forms.menu(detail, 2);
        assertEquals("已评价，不能修改", ShadowToast.getTextOfLatestToast());
        // The refused delete keeps the detail open and changes no row.
        assertFalse(detail.isFinishing());
        assertEquals(2, app.server.rows("stageRecords").size());
    }

    @Test
    public void evaluateAStageRecord() {
        Activity stage = mainStage(progress("进度评价"));
        // Opened from "进度评价", the stage screen hides its submit button and the records list hides
        // its add button.
        assertFalse(stage.findViewById(R.id.btnSubmit).isShown());
        Activity records = app.open(stage, "阶段进展（2）");
        assertFalse(records.findViewById(R.id.fab_list).isShown());
        Activity detail = forms.open(records, "三层顶板钢筋绑扎");
        detail.findViewById(R.id.btnSubmitEvaluate).performClick();
        // Submitting needs both a rating and text, otherwise the "请填写完整评分和评价内容！" toast shows.
        assertEquals("请填写完整评分和评价内容！", ShadowToast.getTextOfLatestToast());
        ((android.widget.RatingBar) detail.findViewById(R.id.rbEvaluateScore)).setRating(4);
        ((android.widget.EditText) detail.findViewById(R.id.etEvaluateContent)).setText("钢筋间距符合要求");
        detail.findViewById(R.id.btnSubmitEvaluate).performClick();
        forms.deliver(records, detail);
        // Four stars become the score 80.0, 20 points a star.
        assertEquals("80.0", row("stageRecords", "r1").get("resultScore").getAsString());
        assertEquals("钢筋间距符合要求", row("stageRecords", "r1").get("resultDescEvalu").getAsString());
    }
    @Test
    public void addEditAndDeleteWorkQuantitiesPickingAPlanRow() {
        Activity works = app.open(mainStage(progress("工程进度")), "阶段工程量（2）");
        assertTrue(shown(works).contains("混凝土浇筑 （1200立方米）"));
        assertTrue(shown(works).contains("钢筋绑扎 （300吨）"));
        Activity add = forms.tap(works, R.id.fab_list);
        forms.menu(add, 1);
        assertEquals("请填写完整必填信息", ShadowToast.getTextOfLatestToast());
        ((SingleLineView) add.findViewById(R.id.slvSubentryName)).getTvContent().performClick();
        Activity plans = forms.started(add);
        app.click(plans, "钢筋绑扎（300吨）");
        forms.deliver(add, plans);
        // The picked plan row fills the total amount, 300.
        assertEquals("300", ((SingleLineView) add.findViewById(R.id.slvWorkAmount)).getTextContent());
        text(add, R.id.slvThisWorkAmount, "15");
        forms.menu(add, 1);
        forms.deliver(works, add);
        JsonObject saved = app.server.rows("workDoneSubs").get(2);
        assertEquals("w2", saved.get("mainId").getAsString());
        // The entry links to plan row w2 and takes its unit, 吨.
        assertEquals("吨", saved.get("munit").getAsString());
        assertTrue(shown(works).contains("本次完成量：15吨"));
        // Already done sums this item's entries: the seeded 20 plus the new 15 gives 35.
        assertTrue(shown(works).contains("已完成量：35吨"));
        // The stage and its work item count the new entry.
        Activity again = progress("工程进度");
        toggle(again, "1.  土建");
        // The stage's work-quantity count moves from 2 to 3.
        assertNotNull(AppRunner.findText(again, "工程量(3)"));
        // The rate is done over total to two decimals: 35 / 300 = 11.666…, shown as 11.67%.
        assertTrue(shown(again).contains("钢筋绑扎  总量:300吨,已完成35吨,完成度11.67%"));

        Activity detail = forms.open(works, "本次完成量：15吨");
        forms.menu(detail, 4);
        Activity edit = forms.started(detail);
        ((SingleLineView) edit.findViewById(R.id.slvSubentryName)).getTvContent().performClick();
        plans = forms.started(edit);
        // Left to do is total minus done: 300 − 35 = 265.
        assertTrue(shown(plans).contains("未完成工程量：265吨"));
        forms.pick(edit, plans, "钢筋绑扎（300吨）");
        text(edit, R.id.slvThisWorkAmount, "25");
        forms.menu(edit, 1);
        forms.deliver(detail, edit);
        forms.deliver(works, detail);
        // Editing changes the same row's thisWorkAmount to 25.
        assertEquals("25", saved.get("thisWorkAmount").getAsString());
        assertTrue(shown(works).contains("本次完成量：25吨"));

        detail = forms.open(works, "本次完成量：25吨");
        forms.menu(detail, 2);
        forms.deliver(works, detail);
        // Deleting brings the table back to its two seeded rows.
        assertEquals(2, app.server.rows("workDoneSubs").size());
        assertFalse(shown(works).contains("本次完成量：25吨"));
        // A checked entry (canUpdated F): the server's reason is shown.
        detail = forms.open(works, "本次完成量：20吨");
        forms.menu(detail, 2);
        // The seeded 20-ton entry can't be changed. The toast carries the server's reason.
        assertEquals("已审核，不能修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stagePlansLevelByLevelWithTheirMaterialPlans() {
        Activity plans = app.open(app.overview(), "进度计划");
        assertTrue(app.waitFor(() -> AppRunner.findText(plans, "1.土建") != null));
        // The plans screen shows one level at a time, so the child 1.2 isn't listed at first.
        assertNull(AppRunner.findText(plans, "1.2主体施工"));
        // "子进度（2）" on 1.土建 opens its two children in place of the top level.
        AppRunner.findText(plans, "子进度（2）").performClick();
        assertTrue(app.waitFor(() -> AppRunner.findText(plans, "1.2主体施工") != null));
        assertNotNull(AppRunner.findText(plans, "1.1基础施工"));
        assertNull(AppRunner.findText(plans, "2.装饰装修"));
        // tv_path returns to the top level, where 2.装饰装修 shows again.
        plans.findViewById(R.id.tv_path).performClick();
        assertTrue(app.waitFor(() -> AppRunner.findText(plans, "2.装饰装修") != null));
        AppRunner.findText(plans, "子进度（2）").performClick();
        Activity stage = app.open(plans, "1.2主体施工");
        assertEquals(PlanStagePagerActivity.class, stage.getClass());
        assertEquals("主体施工", ((SingleLineView) stage.findViewById(R.id.slvStageName)).getTextContent());
        // A milestone stage shows "是" in its milepost field.
        assertEquals("是", ((SingleLineView) stage.findViewById(R.id.slvIfMilepost)).getTextContent());
        // The stage's material plans load after the screen opens, so the check waits for the first
        // one.
        assertTrue(app.waitFor(() -> AppRunner.findText(stage, "螺纹钢(HRB400 Φ20)") != null));
        assertNotNull(AppRunner.findText(stage, "商品混凝土(C30)"));
        Activity material = app.open(stage, "螺纹钢(HRB400 Φ20)");
        assertEquals(PlanMaterialDetailActivity.class, material.getClass());
        String texts = AppRunner.texts(material);
        // The material's detail shows its name together with its numbers 120 and 5.
        assertTrue(texts, texts.contains("螺纹钢") && texts.contains("120") && texts.contains("5"));
    }
    @Test
    public void attachmentsOpenAPhotoInThePagerAVideoInAPlayerAndDeleteOne() throws Exception {
        Activity records = app.open(mainStage(progress("工程进度")), "阶段进展（2）");
        Activity add = forms.tap(records, R.id.fab_list);
        int seeded = app.server.rows("attachments").size();
        attach(add, "site.jpg", jpeg());
        attach(add, "clip.mp4", "mp4 clip".getBytes());
        android.widget.LinearLayout gallery = add.findViewById(R.id.llGallery);
        // Each pick adds one thumbnail, whether photo or video.
        assertEquals(2, gallery.getChildCount());
        gallery.getChildAt(0).findViewById(R.id.imgThumb).performClick();
        Activity pager = app.next(add);
        assertEquals(PicturePagerActivity.class, pager.getClass());
        // The pager counts "1 / 1": only the photo is paged, not the video.
        assertTrue(shown(pager).contains("1\n / \n1"));
        assertFalse("图片加载失败!".equals(ShadowToast.getTextOfLatestToast()));
        // The video plays from where the server serves the upload back.
        gallery.getChildAt(1).findViewById(R.id.imgThumb).performClick();
        // A video isn't paged. It starts ACTION_VIEW on the server URL of the upload, and reading
        // that URL returns the bytes sent.
        Intent video = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        try (java.io.InputStream in = new java.net.URL(video.getData().toString()).openStream()) {
            assertEquals("mp4 clip", new String(in.readAllBytes()));
        }
        gallery.getChildAt(0).findViewById(R.id.imageView_itemList_delete).performClick();
        app.settle();
        // Deleting the photo removes its thumbnail and its server row, so the seeded rows plus the
        // video remain, the video last.
        assertEquals(1, gallery.getChildCount());
        assertEquals(seeded + 1, app.server.rows("attachments").size());
        assertEquals("video", last(app.server.rows("attachments")).get("sdefpropKind").getAsString());
    }

    @Test
    public void downloadAFileAndOpenIt() throws Exception {
        Activity files = app.open(app.overview(), "项目文件");
        app.click(files, "安全生产月方案.txt");
        // The file is downloaded before it can be opened, so the check waits for the view intent.
        assertTrue(app.waitFor(() -> Shadows.shadowOf(files).peekNextStartedActivity() != null));
        Intent open = Shadows.shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The opened file holds the server's text in full, read as UTF-8.
        assertEquals("安全生产月活动方案：每周一次安全检查，每月一次应急演练。",
                new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(open.getData().getPath())), "UTF-8"));
    }

    /**
     * Returns the newest row, and throws on an empty list.
     */
    private static JsonObject last(java.util.List<JsonObject> rows) {
        return rows.get(rows.size() - 1);
    }
}
