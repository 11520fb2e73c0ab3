/*
 * Drives the attendance screens end to end and checks both what they show and what the stub server
 * stored. signScreen() opens the sign screen and feeds the location manager a GPS fix until an
 * address is shown. takePhoto() answers the camera intent the app starts, writing a JPEG to the
 * path the app asked for unless told not to. sign() clicks a sign button and moves the clock past
 * its animation. rows() filters the server's attendance rows by signType. shows() and until() wait
 * while moving the main looper's clock 100 ms per pass, which list drawing needs.
 */
package com.velvenor.manageproject;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.google.gson.JsonObject;
import com.velvenor.manageproject.ui.AttendanceDetailBigPhotoActivity;
import com.velvenor.manageproject.ui.AttendanceMapActivity;
import com.velvenor.manageproject.ui.AttendanceOutlineActivity;
import com.velvenor.manageproject.ui.CompanyForumPictureActivity;
import com.velvenor.manageproject.ui.LoginActivity;
import com.velvenor.manageproject.ui.SignCollectListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs G1-G4: signing in, out and keep; my records; the statistics; the outline and the big photo. */
public class AttendanceTest extends AppTest {
    /**
     * Expected both on the sign screen and in the stored row for the fix set in signScreen().
     */
    private static final String ADDRESS = "浙江省杭州市滨江区江滨路滨江花园一期";

    @Before
    public void setUp() throws Exception {
        // Reported as mounted so the app treats external storage as usable when it names the
        // camera's output file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The sign screen, with the phone's GPS reporting a fix near the project (the run sets it as the device would). */
    private Activity signScreen() {
        Activity sign = app.open(app.overview(), "考勤签到");
        // Location permission is granted and the GPS provider enabled before any fix is delivered,
        // so the app's location requests are accepted.
        Shadows.shadowOf(sign.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) sign.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2501);
        fix.setLongitude(120.2101);
        fix.setAltitude(12);
        fix.setAccuracy(5);
        Bundle extras = new Bundle();
        // The fix also carries a satellite count in its extras.
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        TextView where = sign.findViewById(R.id.tv_location);
        // The GPS reports the fix once a second, on the device's clock.
        app.waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf(lm).simulateLocation(fix);
            return where.getText().length() > 0;
        });
        return sign;
    }

    /** Taps the camera button; the camera writes its photo to the file the app names, unless it fails to. */
    private void takePhoto(Activity sign, boolean cameraSaves) throws Exception {
        sign.findViewById(R.id.ibPhoto_attendanceDetail).performClick();
        // The app must have started the capture for a result; its intent carries the output Uri
        // that the photo has to be written to.
        Intent camera = Shadows.shadowOf(sign).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        if (cameraSaves) {
            // Writes an 800 by 600 solid-colour image as a JPEG at quality 90 to the path of the
            // EXTRA_OUTPUT Uri.
            Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xff3366cc);
            Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (FileOutputStream os = new FileOutputStream(new File(out.getPath()))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
        }
        // RESULT_OK with no data intent is sent even when nothing was written, as a camera that
        // failed to save would report.
        Shadows.shadowOf(sign).receiveResult(camera, Activity.RESULT_OK, null);
        app.idle();
    }

    /** Taps a sign button and lets its reveal animation run to the end. */
    private void sign(Activity sign, int button) {
        sign.findViewById(button).performClick();
        // One second of main looper time lets the animation started by the click finish, so its
        // end actions run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<JsonObject> rows(String signType) {
        // Server rows of one signType (in, out or keep) in stored order. Index before is then the
        // first row added after an earlier count.
        return app.server.rows("attendance").stream().filter(r -> r.get("signType").getAsString().equals(signType))
                .collect(Collectors.toList());
    }

    private static ImageView picture(Activity a) {
        return a.findViewById(R.id.picture_imageView);
    }

    @Test
    public void signInWithAddressRemarkAndPhotoThenSeeItInMyRecords() throws Exception {
        Activity sign = signScreen();
        assertEquals(ADDRESS, ((TextView) sign.findViewById(R.id.tv_location)).getText().toString());
        ((EditText) sign.findViewById(R.id.et_remark_attendanceDetail)).setText("早班签到");
        takePhoto(sign, true);
        // Tapping the thumbnail must open the big photo screen with an image set.
        sign.findViewById(R.id.ivPicture_attendanceDetail).performClick();
        Activity big = app.next(sign);
        assertEquals(AttendanceDetailBigPhotoActivity.class, big.getClass());
        assertNotNull(picture(big).getDrawable());

        // Counted before signing, so get(before) is the newly stored row; with 2 earlier rows, the
        // new one is index 2.
        int before = rows("in").size();
        sign(sign, R.id.bt_signIn);
        // The new row must also carry photoPath, so the photo has been stored with it.
        assertTrue(app.waitFor(() -> rows("in").size() > before && rows("in").get(before).has("photoPath")));
        JsonObject row = rows("in").get(before);
        assertEquals(ADDRESS, row.get("location").getAsString());
        // The fix's 30.2501 does not start with 30.24, so the stored latitude is expected to
        // differ from the raw GPS value; only its leading digits are checked.
        assertTrue(row.get("latitude").getAsString().startsWith("30.24"));
        assertEquals("早班签到", row.get("remark").getAsString());
        // Switches the record list to today so the new sign is listed.
        Shadows.shadowOf(sign).clickMenuItem(R.id.today);
        assertTrue(shows(sign, "备注：早班签到"));

        // The record's picture is the uploaded photo, served back.
        rowWith(sign, "备注：早班签到").findViewById(R.id.tv_picture_content).performClick();
        Activity shown = app.next(sign);
        assertEquals(CompanyForumPictureActivity.class, shown.getClass());
        // until() moves the clock so the image can load from the server and be set as a
        // BitmapDrawable.
        assertTrue(until(() -> picture(shown).getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void cameraThatSavedNoPhotoIsRefusedAndTheSignGoesWithout() throws Exception {
        Activity sign = signScreen();
        // With invalid image data disallowed, decoding the missing file yields no bitmap, as it
        // would on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        takePhoto(sign, false);
        // The refusal shows as the savePathError toast, and the thumbnail stays gone.
        assertEquals(sign.getString(R.string.savePathError), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sign.findViewById(R.id.ivPicture_attendanceDetail).getVisibility());
        int before = rows("out").size();
        sign(sign, R.id.bt_signOut);
        assertTrue(app.waitFor(() -> rows("out").size() > before));
        // The sign is still stored, marked hasImage 0 and without a photoPath.
        assertEquals("0", rows("out").get(before).get("hasImage").getAsString());
        assertFalse(rows("out").get(before).has("photoPath"));
    }

    @Test
    public void aCancelledCameraKeepsThePhotoTakenBefore() throws Exception {
        Activity sign = signScreen();
        takePhoto(sign, true);
        // A second capture is cancelled; the sign that follows must still carry the first photo.
        sign.findViewById(R.id.ibPhoto_attendanceDetail).performClick();
        Shadows.shadowOf(sign).receiveResult(Shadows.shadowOf(sign).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        int before = rows("in").size();
        sign(sign, R.id.bt_signIn);
        assertTrue(app.waitFor(() -> rows("in").size() > before && rows("in").get(before).has("photoPath")));
    }

    @Test
    public void aSignThatFailsToUploadLeavesNoWaitingDialog() {
        Activity sign = signScreen();
        // Uploads to save_andriod.ht now fail on the stub server.
        app.server.failing.add("save_andriod.ht");
        // The failure arrives while the reveal animation still runs.
        android.animation.ValueAnimator.setDurationScale(100);
        sign.findViewById(R.id.bt_signIn).performClick();
        assertTrue(app.waitFor(() -> sign.getString(R.string.uploadFailNoConnection).equals(ShadowToast.getTextOfLatestToast())));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        android.animation.ValueAnimator.setDurationScale(1);
        // No progress dialog fragment may remain once both the failure and the animation have run.
        assertNull(((FragmentActivity) sign).getSupportFragmentManager().findFragmentByTag("MyProgressDialog"));
    }

    @Test
    public void keepSignRepeatsOnTheAlarmUntilSwitchedOff() {
        Activity sign = signScreen();
        AlarmManager alarms = (AlarmManager) sign.getSystemService(Context.ALARM_SERVICE);
        sign(sign, R.id.bt_signKeep);
        // Starting keep stores two keep rows; the outId of the second marks the keep period that
        // later rows must share.
        assertTrue(app.waitFor(() -> rows("keep").size() == 2));
        String outId = rows("keep").get(1).get("outId").getAsString();
        // The button now carries the signKeep_end label.
        assertEquals(sign.getString(R.string.signKeep_end), ((TextView) sign.findViewById(R.id.bt_signKeep)).getText().toString());

        // The alarm goes off: the receiver signs "keep" again in the same keep period.
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(alarms).peekNextScheduledAlarm();
        try {
            // Sending the alarm's PendingIntent plays its firing; a failed send becomes an
            // AssertionError.
            alarm.operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertTrue(app.waitFor(() -> rows("keep").size() == 3));
        assertEquals(outId, rows("keep").get(2).get("outId").getAsString());

        // A second tap ends keep: no alarm stays scheduled and the label returns to signKeep.
        sign.findViewById(R.id.bt_signKeep).performClick();
        assertNull(Shadows.shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(sign.getString(R.string.signKeep), ((TextView) sign.findViewById(R.id.bt_signKeep)).getText().toString());
        // Half a second of settling shows that no further keep row is stored once keep has ended.
        app.settle();
        assertEquals(3, rows("keep").size());
    }

    @Test
    public void myRecordsFilterByTypeAndDateAndDeleteOne() {
        // The sign screen is opened directly: the record list needs no GPS fix.
        Activity sign = app.open(app.overview(), "考勤签到");
        app.click(sign, sign.getString(R.string.title_sign_record));
        // The default filter lists the 07:58 sign-in and leaves out the other record checked
        // below.
        assertTrue(shows(sign, "签到： 07:58"));
        assertFalse(AppRunner.texts(sign).contains("外出协调"));
        // Filtering to sign_out hides the sign-in but keeps the 17:32 sign-out.
        Shadows.shadowOf(sign).clickMenuItem(R.id.sign_out);
        assertTrue(shows(sign, "签到： 07:58", false));
        assertTrue(AppRunner.texts(sign).contains("签退： 17:32"));
        Shadows.shadowOf(sign).clickMenuItem(R.id.today);
        // None of the listed records is from today, so the list's empty text shows.
        assertTrue(shows(sign, "暂无数据"));
        // Back to the date period and to all types, which lists the sign-in again.
        Shadows.shadowOf(sign).clickMenuItem(R.id.time_period);
        Shadows.shadowOf(sign).clickMenuItem(R.id.allType);
        assertTrue(shows(sign, "签到： 07:58"));

        // Deleting asks for confirmation. After the positive button, row at1 must be gone from the
        // server and from the list, while the sign-out stays listed.
        rowWith(sign, "签到： 07:58").findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.waitFor(() -> app.server.rows("attendance").stream().noneMatch(r -> r.get("id").getAsString().equals("at1"))));
        assertTrue(shows(sign, "签到： 07:58", false));
        assertTrue(AppRunner.texts(sign).contains("签退： 17:32"));
    }

    @Test
    public void statisticsOfADayThenItsPeopleAndOnesLocationOnAMap() {
        // The statistics screen is two menu levels down from the overview.
        Activity stats = app.open(app.open(app.overview(), "考勤管理"), "考勤统计");
        // The project's staff, and the people who signed on the date shown (today: none).
        assertTrue(shows(stats, "应签到人数：3人，签到：0人"));
        // A name that matches no project lists none.
        ((EditText) stats.findViewById(R.id.etSearch)).setText("不存在的项目");
        stats.findViewById(R.id.tvSearch).performClick();
        // An unknown project name removes the project row; the empty search after it brings the
        // full list back.
        assertTrue(app.waitFor(() -> AppRunner.findText(stats, "滨江花园一期住宅楼") == null));
        ((EditText) stats.findViewById(R.id.etSearch)).setText("");
        stats.findViewById(R.id.tvSearch).performClick();

        // The date label shows today as yyyy-MM-dd; tapping it opens the date picker as a dialog
        // fragment.
        AppRunner.findText(stats, new SimpleDateFormat("yyyy-MM-dd").format(new Date())).performClick();
        app.idle();
        Dialog picker = null;
        // The last DialogFragment found is taken as the picker.
        for (Fragment f : ((FragmentActivity) stats).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment) picker = ((DialogFragment) f).getDialog();
        // DatePicker months are zero-based, so 7 selects the eighth month.
        all(picker.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(2024, 7, 12);
        ((android.support.v7.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(shows(stats, "2024-08-12"));
        // For the chosen day, two of the three expected people signed.
        assertTrue(shows(stats, "应签到人数：3人，签到：2人"));

        // Opening the project row lists that day's signs of the project's people.
        Activity people = app.open(stats, "滨江花园一期住宅楼");
        assertEquals(SignCollectListActivity.class, people.getClass());
        assertTrue(shows(people, "2024-08-12 项目人员签到情况："));
        assertTrue(shows(people, "2024-08-12 09:15"));
        assertTrue(AppRunner.texts(people).contains("王建国"));

        // The row's more button opens a popup; its see-location item is sent straight to the
        // listener, as a menu click would be.
        rowWith(people, "2024-08-12 07:58").findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_action_see_location));
        Activity map = app.waitNext(people);
        assertEquals(AttendanceMapActivity.class, map.getClass());
        // Zhang San's two signs of that day are marked.
        assertTrue(app.waitFor(() -> AppRunner.find(map, MapView.class).getMap().getMapScreenMarkers().size() == 2));
    }

    @Test
    public void outlineFromTheLoginScreenTheMenuAndTheSignScreen() {
        // The outline is reached three ways: from the management menu, from the sign screen's
        // next_tab item and from the login screen.
        Activity overview = app.overview();
        Activity outline = app.open(app.open(overview, "考勤管理"), "考勤概要");
        assertEquals(AttendanceOutlineActivity.class, outline.getClass());
        assertTrue(shows(outline, "备注：钢筋验收完毕"));
        assertFalse(AppRunner.texts(outline).contains("外出协调"));

        Activity sign = app.open(overview, "考勤签到");
        Shadows.shadowOf(sign).clickMenuItem(R.id.next_tab);
        assertEquals(AttendanceOutlineActivity.class, app.next(sign).getClass());

        // The login screen is launched without logging in; its own link opens the outline.
        Activity login = app.launch(LoginActivity.class);
        Activity fromLogin = app.open(login, "考勤概况");
        assertEquals(AttendanceOutlineActivity.class, fromLogin.getClass());
        assertTrue(shows(fromLogin, "签到： 07:58"));
    }

    /** Waits until the screen shows (or no longer shows) the text, letting the device's clock run: lists are drawn on frames. */
    private boolean shows(Activity a, String text) {
        return shows(a, text, true);
    }

    private boolean shows(Activity a, String text, boolean shown) {
        // Waits either for the text to appear (shown true) or to disappear (shown false), within
        // waitFor's 10 s.
        return until(() -> AppRunner.texts(a).contains(text) == shown);
    }

    private boolean until(java.util.function.BooleanSupplier condition) {
        return app.waitFor(() -> {
            // Each pass moves the main looper clock by 100 ms so frame callbacks and delayed posts
            // run; the idle() inside waitFor never moves the clock.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The list row that shows this text. */
    private static View rowWith(Activity a, String text) {
        // The text must lie inside a ListView; the loop climbs to the view directly under the
        // list, which is the row.
        View v = AppRunner.findText(a, text);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    private static <V> List<V> all(View v, Class<V> cls) {
        // Every view of the class in the subtree, depth first, hidden ones included, unlike
        // AppRunner.find.
        List<V> out = new java.util.ArrayList<>();
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), cls));
        return out;
    }
}
