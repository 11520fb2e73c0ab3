/*
 * Robolectric tests that drive the announcement screens end to end through AppTest's helpers. They
 * check both the widgets and the rows the test server stored. Screens are opened by clicking text
 * and handed back with forms.deliver, so each test follows the user flow: open, act, finish,
 * deliver the result to the parent, then wait for the lists to reload. The private helpers reach
 * into the pager's two fragments, tab 0 for the latest announcements and tab 1 for the user's own.
 * They unwrap the HeaderViewListAdapter so that counts leave out header rows.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.velvenor.manageproject.entity.HintNumber;
import com.velvenor.manageproject.entity.LatestAnnounceMent;
import com.velvenor.manageproject.entity.MessageContact;
import com.velvenor.manageproject.widget.MultiLinesViewNew;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs H1-H3: the announcements pager and detail, publishing, the contacts of the organisation. */
public class AnnouncementsTest extends AppTest {

    /** Clicks the text and returns the screen it starts for a result. */
    private Activity open(Activity from, String text) {
        return open(from, () -> app.click(from, text));
    }

    /**
     * The click runs first, then forms.started returns the child it launched, and settle runs
     * before the caller inspects it.
     */
    private Activity open(Activity from, Runnable click) {
        click.run();
        Activity child = forms.started(from);
        app.settle();
        return child;
    }

    private static View tab(Activity pager, int tab) {
        // The order of getFragments() is taken as the tab order.
        return ((FragmentActivity) pager).getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** Opens 通知公告 and waits for both lists. */
    private Activity pager(Activity overview) {
        Activity pager = app.open(overview, "通知公告");
        // Both adapters are awaited because the tabs load separately; count would fail on a list
        // whose adapter is still null.
        assertTrue(app.waitFor(() -> list(pager, 0).getAdapter() != null && list(pager, 1).getAdapter() != null));
        return pager;
    }

    private static ListView list(Activity pager, int tab) {
        return tab(pager, tab).findViewById(android.R.id.list);
    }

    /** Clicks the row of the list whose announcement has this title (once the list shows it). */
    private Runnable row(ListView list, String title) {
        return () -> assertTrue(app.waitFor(() -> {
            // The rows sit inside a HeaderViewListAdapter, so the click position is the row index
            // plus the header count. The || true makes the wait succeed once the title is found,
            // whatever performItemClick returns.
            android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < rows.getCount(); i++)
                if (title.equals(((LatestAnnounceMent.AnnounceMentDetail) rows.getItem(i)).getNoticeTitle()))
                    return list.performItemClick(null, i + list.getHeaderViewsCount(), i) || true;
            return false;
        }));
    }

    private static int count(ListView list) {
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static String field(Activity screen, int id) {
        View v = screen.findViewById(id);
        // Any view that is not a SingleLineViewNew is cast to MultiLinesViewNew, so an id of any
        // other type fails with a ClassCastException.
        return v instanceof SingleLineViewNew ? ((SingleLineViewNew) v).getTextContent() : ((MultiLinesViewNew) v).getTextContent();
    }

    /**
     * Casts to the base SingleLineView, so it serves SingleLineViewNew fields as well.
     */
    private static void type(Activity screen, int id, String text) {
        ((com.velvenor.manageproject.widget.SingleLineView) screen.findViewById(id)).setTextContent(text);
    }

    @Test
    public void latestAnnouncementsSearchAndReadOne() {
        Activity pager = pager(app.overview());
        ListView latest = list(pager, 0);
        // Two published announcements (a header and the pull header come first); the draft is not among them.
        assertEquals(2, count(latest));
        EditText search = pager.findViewById(R.id.sl_title);
        // Typing filters the list at once: only one of the two titles contains 放假.
        search.setText("放假");
        assertEquals(1, count(latest));
        // A search with no match toasts and shows the empty view of tab 0.
        search.setText("没有这个");
        assertEquals(pager.getString(R.string.can_not_find_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab(pager, 0).findViewById(R.id.tv_list_empty).getVisibility());
        search.setText("");
        app.idle();
        assertEquals(2, count(latest));
        // getNumber(3) follows the unread announcement: 1 here, 0 once it has been read.
        assertEquals(1, HintNumber.newInstance(pager).getNumber(3));
        assertNotNull(AppRunner.findText(pager, "未读"));

        // This one is unread. Its detail sets RESULT_OK, and once that is delivered the 未读 label
        // goes, the count drops to 0 and the stored row reads isRead T.
        Activity detail = open(pager, "关于开展安全生产月活动的通知");
        assertTrue(AppRunner.texts(detail).contains("王建国 发布"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        detail.finish();
        forms.deliver(pager, detail);
        assertTrue(app.waitFor(() -> AppRunner.findText(pager, "未读") == null));
        assertEquals(0, HintNumber.newInstance(pager).getNumber(3));
        assertEquals("T", app.server.rows("notices").get(0).get("isRead").getAsString());
    }

    @Test
    public void detailSendsTheReadReceiptAndOpensTheFile() throws Exception {
        Activity pager = pager(app.overview());
        Activity detail = open(pager, "关于开展安全生产月活动的通知");
        // The receipt is sent only after the positive button of the dialog that follows.
        app.click(detail, "回执");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(detail.getString(R.string.widget_read_receipt_sent), ShadowToast.getTextOfLatestToast());

        app.click(detail, "安全生产月方案.txt");
        // Waits for the file to arrive and the viewer intent to start. The wait's result is not
        // asserted; the next lines fail if nothing started.
        app.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        File file = new File(open.getData().getPath());
        // The opened file is named plan.txt, not the title shown on the card, and it must not be
        // empty.
        assertEquals("plan.txt", file.getName());
        assertTrue(file.length() > 0);

        // A read announcement without a file: no access log, no file card.
        detail.finish();
        Activity second = open(pager, "五一劳动节放假安排");
        // An announcement that was already read sets no OK result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
        assertEquals(View.GONE, second.findViewById(R.id.cv_file).getVisibility());
    }

    private static void confirm() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Handles both support and platform AlertDialogs; -1 is DialogInterface.BUTTON_POSITIVE.
        View ok = d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getButton(-1)
                : ((android.app.AlertDialog) d).getButton(-1);
        ok.performClick();
    }

    private ListView mine(Activity pager) {
        return list(pager, 1);
    }

    @Test
    public void publishANewAnnouncementThenDeleteIt() throws Exception {
        Activity pager = pager(app.overview());
        // The user's own list starts at three; it is four after publishing and three again after
        // deleting.
        assertEquals(3, count(mine(pager)));
        Activity add = open(pager, () -> tab(pager, 1).findViewById(R.id.fab_list).performClick());
        // The number and the receiving departments come from the server.
        assertTrue(field(add, R.id.mtvAnnounceCode).startsWith("M001-ZSLB-QYGG-"));
        assertEquals("工程管理部,施工一队", field(add, R.id.tvAnnounceDept));
        // Menu item 1 saves. With the required fields still empty, it toasts and keeps the screen
        // open.
        shadowOf(add).clickMenuItem(1);
        assertEquals(add.getString(R.string.notEmpty), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        Activity picker = open(add, "公告类别");
        app.click(picker, "企业公告");
        app.waitFor(() -> AppRunner.findText(picker, "通知") != null);
        // Walks up from the 通知 text to the row that holds its checkbox.
        View row = AppRunner.findText(picker, "通知");
        while (row.findViewById(R.id.cbAll) == null) row = (View) row.getParent();
        row.findViewById(R.id.cbAll).performClick();
        shadowOf(picker).clickMenuItem(R.id.menu_confirm_finish);
        forms.deliver(add, picker);
        assertEquals("通知", field(add, R.id.mtvAnnounceType));

        // The file: picked as the system picker gives it, then uploaded under the announcement.
        forms.pickFile(add, ((SingleLineViewNew) add.findViewById(R.id.mtvFileAnnounce)).getIvLogo(), "方案.txt", "施工方案".getBytes("UTF-8"));
        // The field shows the name only after the pick has been handled.
        app.waitFor(() -> "方案.txt".equals(field(add, R.id.mtvFileAnnounce)));

        type(add, R.id.mtvKeyWords, "质量");
        type(add, R.id.mtvAnnounceTitle, "质量月活动安排");
        type(add, R.id.mtvAnnounceIntroduction, "九月为质量月");
        ((RatingBar) add.findViewById(R.id.mRbLevel)).setRating(4);
        shadowOf(add).clickMenuItem(1);
        app.settle();
        forms.deliver(pager, add);
        assertTrue(app.waitFor(() -> count(mine(pager)) == 4));
        com.google.gson.JsonObject saved = app.server.rows("notices").get(3);
        // The chosen type extends the code prefix that the form showed.
        assertEquals("M001-ZSLB-QYGG-TZ", saved.get("docKindCode").getAsString());
        // The rating of 4 set above is stored as docLevel 80.
        assertEquals("80", saved.get("docLevel").getAsString());
        // The two departments shown by name are stored as their codes.
        assertEquals("D01,D02", saved.get("receiveDeptCode").getAsString());
        assertEquals("方案.txt", saved.get("fileOriginalName").getAsString());
        assertEquals("new", saved.get("dataStatus").getAsString());

        Activity view = open(pager, row(mine(pager), "质量月活动安排"));
        // Menu item 2 of the view screen deletes the announcement.
        shadowOf(view).clickMenuItem(2);
        app.settle();
        forms.deliver(pager, view);
        assertTrue(app.waitFor(() -> count(mine(pager)) == 3));
    }

    @Test
    public void editThenApproveADraft() {
        Activity overview = app.overview();
        Activity pager = pager(overview);
        Activity view = open(pager, "雨季施工注意事项");
        Activity edit = open(view, "编辑");
        type(edit, R.id.mtvAnnounceTitle, "雨季施工安全注意事项");
        app.click(edit, "保存");
        app.settle();
        forms.deliver(view, edit);
        forms.deliver(pager, view);
        view = open(pager, row(mine(pager), "雨季施工安全注意事项"));
        // Menu item 4 approves, once the confirm dialog is accepted.
        shadowOf(view).clickMenuItem(4);
        app.idle();
        confirm();
        app.settle();
        forms.deliver(pager, view);
        // The edited draft is the third stored row.
        assertEquals("checkPass", app.server.rows("notices").get(2).get("dataStatus").getAsString());
        // An approved one offers no actions, and is among the latest announcements.
        view = open(pager, row(mine(pager), "雨季施工安全注意事项"));
        assertNull(AppRunner.findText(view, "编辑"));
        // A fresh pager is opened so that the latest list reloads; it now includes the approved
        // one.
        assertEquals(3, count(list(pager(overview), 0)));
    }

    private android.app.AlertDialog contacts(Activity overview) {
        app.click(overview, "通讯录");
        app.settle();
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void contactsOfTheOrganisationArePickedSeveralAtOnce() {
        android.app.AlertDialog dialog = contacts(app.overview());
        ListView people = dialog.getListView();
        // Four staff rows are listed; two clicks leave two items checked, so the list allows
        // several picks.
        assertEquals(4, people.getAdapter().getCount());
        assertEquals("王建国", ((MessageContact) people.getAdapter().getItem(0)).getName());
        people.performItemClick(people.getChildAt(0), 0, 0);
        people.performItemClick(people.getChildAt(2), 2, 2);
        assertEquals(2, people.getCheckedItemCount());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOrganisationWithoutContactsKeepsTheLoadingDialog() {
        Activity overview = app.overview();
        // With the staff rows cleared before opening, the dialog has no list, so getListView
        // returns null.
        app.server.rows("staff").clear();
        assertNull(contacts(overview).getListView());
    }
}
