/*
 * Robolectric tests that drive the video part of the app through its screens: the monitor list
 * reached from the overview, a camera's live view with capture, recording, talk and PTZ controls,
 * playback of a recording, a law recorder's view, and the local picture and video folders. Screens
 * are reached by clicking the row whose text matches, through clickRow and openRow, which wait on
 * the shared app runner until that row is there and then take the screen the click started.
 * Results are read from toasts, the latest dialog or popup menu, the content of SingleLineView
 * lines and, for pictures, what a view draws on a canvas. Background work is judged by live
 * threads: one named Talkback for talk, and any whose stack passes through MonitorDetailFragment
 * for the live view.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hikvision.sdk.utils.FileUtils;
import com.velvenor.manageproject.ui.LawRecorderDetailActivity;
import com.velvenor.manageproject.ui.LocalVideoDetailActivity;
import com.velvenor.manageproject.ui.MonitorDetailActivity;
import com.velvenor.manageproject.ui.PictureDetailActivity;
import com.velvenor.manageproject.ui.PlayBackActivity;
import com.velvenor.manageproject.widget.SingleLineView;

import net.renvonia.common.play.VideoView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs J1-J3: the monitors, their live view and playback, the law recorder, the local captures. */
public class VideoTest extends AppTest {
    /** Opens the row with this text of the screen's first list or grid (its title may bear the same text). */
    Activity openRow(Activity screen, String text) {
        clickRow(screen, text);
        return app.waitNext(screen);
    }

    void clickRow(Activity screen, String text) {
        // Rows appear only after the list's data loads, so this waits until the collected text of
        // the screen's first adapter view holds the wanted text.
        app.waitFor(() -> rowText(AppRunner.find(screen, AdapterView.class)).contains(text));
        AdapterView<?> grid = AppRunner.find(screen, AdapterView.class);
        // Only the adapter view's current children are scanned, so a row that is not laid out
        // cannot be clicked. The first row whose text contains the wanted text wins, so a partial
        // text such as ".mp4" picks the first recording laid out.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (rowText(row).contains(text)) {
                // performItemClick needs the adapter position, which getPositionForView maps from
                // the child, because the child index and the position differ once the list has
                // scrolled.
                grid.performItemClick(row, grid.getPositionForView(row), 0);
                app.idle();
                return;
            }
        }
        // The message lists the text of every row, so a failing run shows what the screen held.
        throw new AssertionError("no row " + text + " in " + rowText(grid));
    }

    /**
     * Collects the text of every TextView under the view, depth first, one line each; a view that
     * is neither a TextView nor a ViewGroup adds nothing. A row with a name and a status gives
     * "name\nstatus\n", so contains matches either one.
     */
    static String rowText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(rowText(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    Activity monitors() {
        // The overview's 视频监控 entry opens a menu screen whose list again has a 视频监控 row, and that
        // second click reaches the monitor list.
        return openRow(app.open(app.overview(), "视频监控"), "视频监控");
    }

    /** Picks 开启 (0) or 关闭 (1) for a line of the live view. */
    void choose(Activity screen, int line, int which) {
        ((SingleLineView) screen.findViewById(line)).getTvContent().performClick();
        app.idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, 0);
        app.idle();
    }

    String content(Activity screen, int line) {
        return ((SingleLineView) screen.findViewById(line)).getTextContent();
    }

    void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        app.settle();
    }

    @Test
    public void liveViewCapturesRecordsTalksAndMovesThePtz() throws Exception {
        Activity list = monitors();
        Activity live = openRow(list, "大门口");
        assertEquals(MonitorDetailActivity.class, live.getClass());
        // The buttons are pressed only after the image line shows 开启.
        assertTrue(app.waitFor(() -> "开启".equals(content(live, R.id.slv_image))));
        press(live, R.id.btn_capture);
        assertEquals(live.getString(R.string.success_capture), ShadowToast.getTextOfLatestToast());
        press(live, R.id.btn_record);
        assertEquals(live.getString(R.string.record_started), ShadowToast.getTextOfLatestToast());
        // Waits 1.3 s before the second press stops recording, so the recording runs past one
        // second; the player at the end is expected to show 00:00:01.
        Thread.sleep(1300);
        press(live, R.id.btn_record);
        press(live, R.id.btn_talk);
        // After one press talk is on, so the button now carries the talk_close text.
        assertEquals(live.getString(R.string.talk_close), ((Button) live.findViewById(R.id.btn_talk)).getText().toString());
        press(live, R.id.btn_show_ptz);
        ((RadioButton) live.findViewById(R.id.rd_ptz_preset_set)).setChecked(true);
        // The preset field is still empty here, and the press is expected to toast ptz_set_preset.
        press(live, R.id.btn_ptz);
        assertEquals(live.getString(R.string.ptz_set_preset), ShadowToast.getTextOfLatestToast());
        ((EditText) live.findViewById(R.id.et_ptz_preset)).setText("5");
        press(live, R.id.btn_ptz);
        press(live, R.id.btn_ptz);
        ((RadioButton) live.findViewById(R.id.rd_ptz_preset_call)).setChecked(true);
        // Clearing the toasts makes sure the success toast checked next comes from this press and
        // not from the two set presses before it.
        ShadowToast.reset();
        press(live, R.id.btn_ptz);
        assertEquals(live.getString(R.string.ptz_control_success), ShadowToast.getTextOfLatestToast());
        ((EditText) live.findViewById(R.id.et_ptz_preset)).setText("12a");
        press(live, R.id.btn_ptz);
        assertEquals(live.getString(R.string.ptz_preset_illegal), ShadowToast.getTextOfLatestToast());
        press(live, R.id.btn_ptz_back);
        ((RadioButton) live.findViewById(R.id.rd_evideo)).setChecked(true);
        // Checking rd_evideo starts the view again, so the image line is awaited back at 开启 before
        // voice is switched off.
        assertTrue(app.waitFor(() -> "开启".equals(content(live, R.id.slv_image))));
        choose(live, R.id.slv_voice, 1);
        assertEquals("关闭", content(live, R.id.slv_voice));
        // Each start of the live view had a thread of its own for the SDK's answer; none stays.
        assertTrue(app.waitFor(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> java.util.Arrays.toString(stack).contains("MonitorDetailFragment$"))));

        Activity recordings = app.open(live, "录像回放");
        assertEquals(PlayBackActivity.class, recordings.getClass());
        // ".mp4" matches the first recording row, which is where the recording made above is
        // expected.
        Activity player = openRow(recordings, ".mp4");
        assertEquals(LocalVideoDetailActivity.class, player.getClass());
        assertTrue(app.waitFor(() -> AppRunner.findText(player, "00:00:01") != null));
    }

    @Test
    public void aMonitorThatCannotBeOpenedSaysWhy() {
        // Adds a monitor n9 copied from the nvrs row n1 under a new name; its click is expected to
        // end in 加载失败!.
        forms.copy("nvrs", forms.row("nvrs", "id", "n1"), "id", "n9", "nvrName", "无此摄像机");
        Activity list = monitors();
        clickRow(list, "无此摄像机");
        assertTrue(app.waitFor(() -> "加载失败!".equals(ShadowToast.getTextOfLatestToast())));
        clickRow(list, "塔吊");
        // No wait here, because the 参数不能为空 toast is expected as soon as the click returns.
        assertEquals("参数不能为空", ShadowToast.getTextOfLatestToast());
        clickRow(list, "材料堆场");
        assertTrue(app.waitFor(() -> "设备未在线!".equals(ShadowToast.getTextOfLatestToast())));
        // None of the three failing clicks may start a screen.
        assertNull(Shadows.shadowOf(list).peekNextStartedActivity());
    }

    @Test
    public void lawRecorderShowsItsPictureWithSoundAndTalk() {
        Activity recorder = openRow(monitors(), "执法记录仪01");
        assertEquals(LawRecorderDetailActivity.class, recorder.getClass());
        // The picture is judged by drawing the VideoView, because that is the only state the test
        // reads from it.
        VideoView video = AppRunner.find(recorder, VideoView.class);
        assertTrue(app.waitFor(() -> drawsPicture(video)));
        choose(recorder, R.id.slv_voice, 0);
        choose(recorder, R.id.slv_talk, 0);
        assertEquals("开启", content(recorder, R.id.slv_voice));
        assertEquals("开启", content(recorder, R.id.slv_talk));
        // Turning talk on starts a thread named Talkback, which talking() looks for.
        assertTrue(talking());
        choose(recorder, R.id.slv_image, 1);
        assertEquals("关闭", content(recorder, R.id.slv_image));
        // Settling lets the image switch-off reach the view before it is drawn again.
        app.settle();
        assertTrue(!drawsPicture(video));
        // Leaving the screen ends the talk too.
        app.destroy(recorder);
        assertTrue(app.waitFor(() -> !talking()));
    }

    static boolean talking() {
        // Matches by name among all live threads of the JVM, so the check holds whichever object
        // started the thread.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("Talkback"));
    }

    @Test
    public void localCapturesAreListedShownAndDeleted() throws Exception {
        // Two real JPEGs of 32x18 let the picture screen decode one. The videos written below are
        // only 3 bytes each, which is why playing one ends in 播放失败.
        for (String name : new String[]{"Picture1.jpg", "Picture2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(FileUtils.getPictureDirPath(), name))) {
                Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        for (String name : new String[]{"Video1.mp4", "Video2.mp4"}) {
            Files.write(new File(FileUtils.getVideoDirPath(), name).toPath(), new byte[]{1, 2, 3});
        }
        Activity menu = app.open(app.overview(), "视频监控");
        Activity pictures = openRow(menu, "抓拍管理");
        // The two pictures written above are expected to be the grid's only two items.
        assertEquals(2, AppRunner.find(pictures, GridView.class).getAdapter().getCount());
        AdapterView<?> grid = AppRunner.find(pictures, GridView.class);
        // Position 1 is clicked with no view; only the class of the screen that opens and the
        // presence of a drawable are checked, not which file it shows.
        grid.performItemClick(null, 1, 0);
        Activity picture = app.next(pictures);
        assertEquals(PictureDetailActivity.class, picture.getClass());
        assertTrue(app.waitFor(() -> AppRunner.find(picture, ImageView.class).getDrawable() != null));

        // Deleting goes through the pictures screen, which is still alive under the detail screen.
        // The expected toast is the delete and success strings joined.
        deleteByMenu(pictures, "Picture1.jpg");
        assertEquals(pictures.getString(R.string.delete) + pictures.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertFalse(AppRunner.texts(pictures).contains("Picture1.jpg"));
        assertTrue(AppRunner.texts(pictures).contains("Picture2.jpg"));

        // openRow is used on the menu screen again, which is still alive under the pictures
        // screen.
        Activity videos = openRow(menu, "录像管理");
        deleteByMenu(videos, "Video1.mp4");
        // Checks that the file itself is gone, not only its row.
        assertFalse(new File(FileUtils.getVideoDirPath(), "Video1.mp4").exists());
        clickRow(videos, "Video2.mp4");
        app.next(videos);
        // Video2.mp4 holds only 3 bytes, so playing it is expected to fail.
        assertTrue(app.waitFor(() -> "播放失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Deletes a file through its row's menu and the confirmation. */
    void deleteByMenu(Activity screen, String name) {
        TextView title = AppRunner.findText(screen, name);
        ((ViewGroup) title.getParent().getParent()).findViewById(R.id.ivMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the itemFileDelete item instead of tapping
        // the shown menu.
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.itemFileDelete));
        app.idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
    }

    /** Whether the view draws a video frame (a bitmap) over its black background. */
    static boolean drawsPicture(View video) {
        // The size of the bitmap does not matter here; Robolectric's ShadowCanvas keeps a text
        // description of the draw calls, and that description is searched for "taken from".
        Canvas canvas = new Canvas(Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        video.draw(canvas);
        return Shadows.shadowOf(canvas).getDescription().contains("taken from");
    }
}
