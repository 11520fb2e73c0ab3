/*
 * Drives the business-record screens as a user would and checks both what they show and what the
 * fake server stores. Each test starts from the overview screen built in setUp and opens a record
 * type's list by its label. It moves between screens with the shared Forms helper, which must hand
 * each finished screen's result back to its opener before the opener is checked. Server tables are
 * read and edited directly as JSON rows, so tests seed extra records before opening a list and
 * look records up afterwards by a field value.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.manageproject.widget.CheckLineView;
import com.velvenor.manageproject.widget.SingleLineView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job F1: business-record types, the records of a type, a record's detail built from the field config. */
public class BusinessRecordsTest extends AppTest {
    /**
     * Landing screen after login. Every test starts its navigation here, and setUp rebuilds it
     * before each test.
     */
    private Activity overview;

    @Before
    public void setUp() throws Exception {
        overview = app.overview();
    }

    /** The input line the field config built at this position. */
    private static SingleLineView field(Activity detail, int index) {
        // Children of ll_config are taken in order, so index 0 is the first configured line. The
        // cast fails if the child at that place is not a SingleLineView; CheckLineView lines are
        // cast further where their checkbox is needed.
        return (SingleLineView) ((LinearLayout) detail.findViewById(R.id.ll_config)).getChildAt(index);
    }

    private Activity safetyChecks(String menu) {
        // The label's count takes every server row flagged safetyCheck, whatever its project, so
        // it matches only while no other project holds such a row. With the seed rows the label is
        // 安全检查(2), and it is 安全检查(12) after the paging test adds ten copies.
        return forms.open(app.open(overview, menu), "安全检查(" + app.server.rows("businessRecords").stream()
                .filter(r -> r.get("dictFlag").getAsString().equals("safetyCheck")).count() + ")");
    }

    @Test
    public void addARecordFromTheFieldConfigWithAPhoto() throws Exception {
        // A record of another project is not counted.
        forms.copy("businessRecords", forms.row("businessRecords", "id", "br1"), "id", "other", "projectId", "p2");
        Activity types = app.open(overview, "业务记录");
        // The label still reads 2 although three safety-check rows now exist, so the count on the
        // type screen is per project.
        Activity list = forms.open(types, "安全检查(2)");
        // The floating button starts the add screen for a result, which started() picks up along
        // with its request code.
        AppRunner.find(list, FloatingActionButton.class).performClick();
        Activity add = forms.started(list);
        // settle lets the field config load, so the lines exist before they are read.
        app.settle();
        // The second line is filled in advance with the logged-in user's name and the third with a
        // non-empty default, so they need no typing.
        assertEquals("张三", field(add, 1).getTextContent());
        assertFalse(field(add, 2).getTextContent().isEmpty());
        // Menu item 2 saves. With the first line still empty, the save is refused with the
        // required-fields toast.
        forms.menu(add, 2);
        assertEquals("请填写完整必填信息", ShadowToast.getTextOfLatestToast());
        Forms.type(field(add, 0), "基坑支护巡查");
        ((CheckLineView) field(add, 3)).getCbCheck().setChecked(true);
        // Tapping the third line opens a picker dialog, and confirm presses its OK so the line
        // keeps a picked value.
        field(add, 2).performClick();
        forms.confirm();
        // A photo that the server fails to record leaves the gallery again.
        app.server.failing.add("ddProjectSdefpropData/saveInfo.ht");
        forms.pickFile(add, add.findViewById(R.id.iv_attach_image), "lost.jpg", new byte[]{1});
        assertTrue(app.waitFor(() -> "附件保存失败".equals(ShadowToast.getTextOfLatestToast())));
        // An empty ll_gallery shows the thumbnail was taken out again after the failed save.
        assertEquals(0, ((android.view.ViewGroup) add.findViewById(R.id.ll_gallery)).getChildCount());
        // Clearing failing lets the next upload through.
        app.server.failing.clear();
        // The photo is saved under the record-config flag before the record itself exists. Its
        // relationId is compared with the saved record's id below.
        forms.attachPhoto(add, R.id.iv_attach_image, "project.r_business_config_record");
        forms.menu(add, 2);
        // Saving finishes the add screen, and deliver hands its result to the list so the list
        // reloads.
        forms.deliver(list, add);
        JsonObject saved = forms.row("businessRecords", "mainContent", "基坑支护巡查");
        // The checked box is stored as "T" in textField2, and the prefilled name is stored in
        // textField1.
        assertEquals("T", saved.get("textField2").getAsString());
        assertEquals("张三", saved.get("textField1").getAsString());
        assertEquals("安全检查", saved.get("dictFlagName").getAsString());
        // The attachment's relationId equals the new record's id, so the photo ends up tied to the
        // record once the record is saved.
        assertEquals(saved.get("id").getAsString(),
                forms.row("attachments", "sdefpropFlag", "project.r_business_config_record").get("relationId").getAsString());
        assertNotNull(AppRunner.findText(list, "基坑支护巡查"));
        // Going back from the list delivers to the type screen, whose count now reads 3: the two
        // earlier rows plus the new one.
        forms.back(types, list);
        assertNotNull(AppRunner.findText(types, "安全检查(3)"));
    }

    @Test
    public void editAndDeleteARecord() {
        Activity list = safetyChecks("业务记录");
        Activity detail = forms.open(list, "脚手架连墙件检查");
        app.settle();
        // A detail opens read-only. Menu item 3 edits and starts an edit screen for a result.
        assertFalse(field(detail, 0).isInputEnabled());
        forms.menu(detail, 3);
        Activity edit = forms.started(detail);
        app.settle();
        Forms.type(field(edit, 0), "脚手架连墙件复查");
        forms.menu(edit, 2);
        // Results travel back one screen at a time, first edit to detail and then detail to list.
        // The list then shows the new name.
        forms.deliver(detail, edit);
        forms.deliver(list, detail);
        detail = forms.open(list, "脚手架连墙件复查");
        // Menu item 4 deletes after a confirmation. Afterwards br1 is gone from both the server
        // and the list.
        forms.menu(detail, 4);
        forms.confirm();
        forms.deliver(list, detail);
        assertNull(forms.row("businessRecords", "id", "br1"));
        assertNull(AppRunner.findText(list, "脚手架连墙件复查"));
    }

    @Test
    public void aRecordTheServerLocksShowsItsValuesAndRefusesEditAndDelete() {
        Activity detail = forms.open(safetyChecks("业务记录"), "塔吊基础沉降观测");
        app.settle();
        // The stored values are shown: the checkbox line checked, the time line as saved and the
        // score as four stars.
        assertTrue(((CheckLineView) field(detail, 3)).getCbCheck().isChecked());
        assertEquals("2024-07-20 09:00", field(detail, 2).getTextContent());
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.rb_evaluate_score)).getRating(), 0.01);
        // Edit (item 3) and delete (item 4) are both refused with the same toast because the
        // record is evaluated, and the detail stays open.
        forms.menu(detail, 3);
        assertEquals("已评价，不能修改", ShadowToast.getTextOfLatestToast());
        forms.menu(detail, 4);
        assertEquals("已评价，不能修改", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aSubRecordGroupOpensItsRecordsAndAddsToThem() {
        Activity detail = forms.open(safetyChecks("业务记录"), "脚手架连墙件检查");
        // The number in 整改通知(1) counts the sub-records in this group. It reads 2 after one more is
        // added below.
        Activity sub = forms.open(detail, "整改通知(1)");
        assertTrue(app.waitFor(() -> AppRunner.findText(sub, "更换松动连墙件") != null));
        AppRunner.find(sub, FloatingActionButton.class).performClick();
        Activity add = forms.started(sub);
        app.settle();
        // The second line of this group's config takes numbers. Masking with TYPE_MASK_CLASS drops
        // flag bits, leaving only the class.
        assertEquals(InputType.TYPE_CLASS_NUMBER, field(add, 1).getTvContent().getInputType() & InputType.TYPE_MASK_CLASS);
        Forms.type(field(add, 0), "加固立杆");
        Forms.type(field(add, 1), "2");
        forms.menu(add, 2);
        forms.deliver(sub, add);
        assertNotNull(AppRunner.findText(sub, "加固立杆"));
        JsonObject saved = forms.row("businessRecords", "mainContent", "加固立杆");
        // The new row points back to br1 through mainId and takes the group's dictFlag "rectify".
        // The typed number is kept as the string "2".
        assertEquals("br1", saved.get("mainId").getAsString());
        assertEquals("rectify", saved.get("dictFlag").getAsString());
        assertEquals("2", saved.get("numField1").getAsString());
        forms.back(detail, sub);
        assertNotNull(AppRunner.findText(detail, "整改通知(2)"));
    }

    @Test
    public void theReadMenuEvaluatesAndShowsSubRecordsInline() {
        Activity list = safetyChecks("业务查阅");
        // Opened from the read menu, the list has no add button and the detail has no delete item.
        // Sub-records are listed inline on the detail.
        assertEquals(View.GONE, list.findViewById(R.id.fab_list).getVisibility());
        Activity detail = forms.open(list, "脚手架连墙件检查");
        app.settle();
        assertNull(AppRunner.findText(detail, "删除"));
        assertNotNull(AppRunner.findText(detail, "整改通知(1)"));
        detail.findViewById(R.id.btn_evaluate_submit).performClick();
        // Submitting without a score or content is refused.
        assertEquals("请填写完整必填信息", ShadowToast.getTextOfLatestToast());
        ((RatingBar) detail.findViewById(R.id.rb_evaluate_score)).setRating(3);
        Forms.type(detail, R.id.slv_evaluate_content, "整改到位");
        detail.findViewById(R.id.btn_evaluate_submit).performClick();
        app.settle();
        forms.deliver(list, detail);
        JsonObject saved = forms.row("businessRecords", "id", "br1");
        // Three stars are stored as 60.0, which is twenty per star. The evaluator name is taken
        // from the logged-in user.
        assertEquals("60.0", saved.get("resultScore").getAsString());
        assertEquals("张三", saved.get("resultStaffName").getAsString());
        detail = forms.open(list, "脚手架连墙件检查");
        // The sub-record opens straight from the inline list on the detail, and its numeric line
        // shows its value formatted as 3.0.
        Activity child = forms.open(detail, "更换松动连墙件");
        app.settle();
        assertEquals("3.0", field(child, 1).getTextContent());
    }

    @Test
    public void recordsArePagedAndAPullUpLoadsTheNext() {
        // Ten copies of br2 bring the list to twelve rows, more than one page.
        for (int i = 1; i <= 10; i++)
            forms.copy("businessRecords", forms.row("businessRecords", "id", "br2"), "id", "more" + i, "mainContent", "巡查" + i);
        Activity list = safetyChecks("业务记录");
        ListView rows = AppRunner.find(list, ListView.class);
        app.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 10);
        // Header and footer views are subtracted from the adapter count, so exactly ten data rows
        // form the first page.
        assertEquals(10, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // Selecting the last row puts the list at its end, where an upward drag is read as a pull
        // to load more.
        rows.setSelection(9);
        app.idle();
        PullToRefreshListView pull = AppRunner.find(list, PullToRefreshListView.class);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 380, moves to 300 and then 20, and lifts at 20. That is an
        // upward drag of 360 pixels at x 100, all events stamped with the same time.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 380}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_UP, 20}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
        // The second page adds the last two rows, making twelve.
        assertTrue(app.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 12));
    }
}
