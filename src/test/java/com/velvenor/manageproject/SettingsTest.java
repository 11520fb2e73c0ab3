/*
 * Drives the settings area end to end under Robolectric against the in-process server in
 * app.server, covering the profile text, the password change, log out, the share page, the file
 * manager, the update check and download, and the user photo upload. Every case except the update
 * download begins with settings(): it logs zhangsan in with remember-me, cancels the update dialog
 * that start offers when a newer version exists, and opens SettingActivity from the overview's
 * menu. The overview field carries the screen under the settings so the log-out case can check
 * that it closed too. setUp clears a static field of UpdateDialogFragment before each case. Most
 * checks read the server's rows back to confirm what the app sent.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.ui.FileManageListActivity;
import com.velvenor.manageproject.ui.LoginActivity;
import com.velvenor.manageproject.ui.SettingActivity;
import com.velvenor.manageproject.ui.ShareToFriendsActivity;
import com.velvenor.manageproject.ui.UserPhotoActivity;
import com.velvenor.manageproject.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs C1-C3: settings (profile, password, log out, share, file manager), the app update and the user photo. */
public class SettingsTest extends AppTest {
    /**
     * Set by settings() on every run. Only the log-out case reads it, to prove the screen below
     * the settings also finishes.
     */
    private Activity overview;

    @Before
    public void setUp() throws Exception {
        // A new process: no update dialog left from an earlier test (it keeps its application).
        java.lang.reflect.Field f = com.velvenor.manageproject.base.UpdateDialogFragment.class.getDeclaredField("mFragment");
        // Without this, set would throw IllegalAccessException if the field is not accessible from
        // here.
        f.setAccessible(true);
        // A null receiver is accepted only for a static field, so mFragment is static. Clearing it
        // means updateDialog can't pick up a fragment left over from an earlier case.
        f.set(null, null);
    }

    /** zhangsan logs in with "remember me", leaves an update offered at start for later, opens the settings. */
    private Activity settings() {
        Activity login = app.start();
        AppRunner.logIn(login, "zhangsan", "123456", true);
        overview = app.waitNext(login);
        // The seed has one versions row, and then no dialog is looked for. The update-download
        // case copies two more rows, so start offers the newest, and it must be cancelled before
        // the menu can be reached.
        if (app.server.rows("versions").size() > 1) {
            DialogFragment update = updateDialog(overview);
            // This text is the whatsNew of the row with versionCode 3, the newest the update case
            // adds.
            assertEquals("新增文件管理；修复登录问题", ((TextView) update.getDialog().findViewById(R.id.tvWhatsNewUpdate)).getText().toString());
            update.getDialog().findViewById(R.id.btnCancel).performClick();
        }
        // clickMenuItem fires the options item directly, so the overview's action bar needn't be
        // laid out.
        Shadows.shadowOf(overview).clickMenuItem(R.id.menu_guide_setting);
        Activity settings = app.next(overview);
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    /**
     * Waits for a support fragment tagged "update" and then idles the looper. getDialog() and its
     * views can be read only once the fragment's dialog has been created by that pending work.
     */
    private DialogFragment updateDialog(Activity a) {
        app.waitFor(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("update") != null);
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("update");
        app.idle();
        return d;
    }

    @Test
    public void profileAndPasswordChangeWithItsChecks() {
        Activity settings = settings();
        // AppRunner.texts joins the screen's texts with newlines, so one contains() checks real
        // name with login name, company and team in that order.
        String texts = AppRunner.texts(settings);
        assertTrue(texts, texts.contains("张三 (zhangsan)\n诺斯建设集团\n施工一队"));
        app.click(settings, "修改密码");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting with every field empty gives the check_change_psd_warn toast and keeps the
        // dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(settings.getString(R.string.check_change_psd_warn), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.mEtOldPassword_dialog)).setText("111111");
        ((EditText) dialog.findViewById(R.id.mEtNewPassword_dialog)).setText("12345");
        ((EditText) dialog.findViewById(R.id.mEtCheckPassword_dialog)).setText("12345");
        // The length error is set on the new-password field while typing: "12345" has 5
        // characters, below the 6 to 10 range.
        assertEquals("输入内容长度必须介于6和10之间", ((EditText) dialog.findViewById(R.id.mEtNewPassword_dialog)).getError().toString());
        // That error also blocks submitting, with the same toast as empty fields.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(settings.getString(R.string.check_change_psd_warn), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.mEtNewPassword_dialog)).setText("654321");
        ((EditText) dialog.findViewById(R.id.mEtCheckPassword_dialog)).setText("654321");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Old password 111111 reaches the server, which refuses it. The toast text comes from its
        // reply, so the check waits for it.
        assertTrue(app.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused change leaves the dialog showing, so the old password can be corrected in
        // place.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.mEtOldPassword_dialog)).setText("123456");
        // Only the old password changes. The new "654321" and its repeat were already typed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = app.waitNext(settings);
        assertEquals(LoginActivity.class, login.getClass());
        // On success the settings screen finishes and opens login, with the change_psd_success
        // toast.
        assertEquals(settings.getString(R.string.change_psd_success), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        // get(1) is zhangsan's row, as this check and the photo case read it.
        assertEquals("654321", app.server.rows("users").get(1).get("password").getAsString());
        // The saved password is emptied after a change, so a later start has no old password to
        // log in with.
        assertEquals("", CurrentUser.newInstance(settings).getPassword());
    }

    @Test
    public void logOutOpensLoginAndTheNextStartAsksToLogIn() {
        Activity settings = settings();
        app.click(settings, "退出登录");
        // Log out opens the login screen straight from the settings.
        assertEquals(LoginActivity.class, app.next(settings).getClass());
        // The overview below the settings finishes as well, so Back can't return to a logged-in
        // screen.
        assertTrue(settings.isFinishing() && overview.isFinishing());
        assertFalse(CurrentUser.newInstance(settings).isLogin());
        // Even though settings() logged in with remember-me, the next start asks to log in again.
        assertEquals(LoginActivity.class, app.start().getClass());
    }

    @Test
    public void shareShowsTheAppPageAndSendsItsAddress() throws Exception {
        Activity settings = settings();
        Activity share = app.open(settings, "分享给好友");
        assertEquals(ShareToFriendsActivity.class, share.getClass());
        assertEquals("分享给好友", ((android.support.v7.app.AppCompatActivity) share).getSupportActionBar().getTitle().toString());
        // The share screen holds a WebView. Its last loaded URL is the app page on the local
        // server's port.
        String url = Shadows.shadowOf(AppRunner.find(share, WebView.class)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + app.server.getPort() + "/mobile/appShare.html", url);
        // Fetching the same URL from the JVM proves the server serves that page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("项目管理"));
        }
        // Menu item id 2 is the share action. It starts a chooser whose EXTRA_INTENT carries the
        // send intent.
        Shadows.shadowOf(share).clickMenuItem(2);
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fileManagerListsOpensAndDeletesTheAppsFiles() throws Exception {
        // The files are written into FileUtil.getFileDir() before the screen opens, so its first
        // listing already shows them.
        Files.write(new File(FileUtil.getFileDir(), "plan.txt").toPath(), "plan".getBytes());
        Files.write(new File(FileUtil.getFileDir(), "drawing.pdf").toPath(), "pdf".getBytes());
        Activity files = app.open(settings(), "文件管理");
        assertEquals(FileManageListActivity.class, files.getClass());
        app.click(files, "plan.txt");
        Intent open = Shadows.shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Tapping a row starts ACTION_VIEW on a Uri ending in the file's name.
        assertTrue(open.getData().toString().endsWith("plan.txt"));
        // The row holding the ivMore button sits two parents above the name's TextView.
        View row = (View) AppRunner.findText(files, "drawing.pdf").getParent().getParent();
        row.findViewById(R.id.ivMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called with the delete item, as a tap on that item would.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.itemFileDelete));
        // Idling lets the confirm dialog, a support AlertDialog, show before its positive button
        // is pressed.
        app.idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        // Confirming removes the file from disk and its row from the list, leaves the other file
        // listed, and gives the "删除成功" toast.
        assertFalse(new File(FileUtil.getFileDir(), "drawing.pdf").exists());
        assertNull(AppRunner.findText(files, "drawing.pdf"));
        assertTrue(AppRunner.findText(files, "plan.txt") != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDownloadsTheApkAndAsksToInstallIt() throws Exception {
        // The server publishes versions 1.5 and 2 (its APK is a file of the stub data); the start offers the newest too.
        forms.copy("versions", app.server.rows("versions").get(0), "id", "v15", "versionCode", 2);
        forms.copy("versions", app.server.rows("versions").get(0), "id", "v2", "versionCode", 3, "apkName", "manageproject-2.0",
                "whatsNew", "新增文件管理；修复登录问题", "apkFile", "seed/manageproject-2.0.apk");
        Activity settings = settings();
        // "检查更新" finds the version with code 3 and shows the update dialog, now over the settings
        // screen.
        app.click(settings, "检查更新");
        DialogFragment update = updateDialog(settings);
        assertTrue(((TextView) update.getDialog().findViewById(R.id.tvAPKNameUpdate)).getText().toString().contains("manageproject-2.0"));
        update.getDialog().findViewById(R.id.btnUpdate).performClick();
        // The install intent is recorded on the application rather than on the settings activity,
        // and only once the download ends, so the check waits for it.
        assertTrue(app.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands in FileUtil.getApkDir() as the apkName plus ".apk", here
        // manageproject-2.0.apk. The install intent's data path points at it.
        File apk = new File(install.getData().getPath());
        assertEquals(new File(FileUtil.getApkDir(), "manageproject-2.0.apk"), apk);
        // The bytes match the seed file, which shows the body was saved whole.
        assertEquals("stub apk file 2.0, not an android package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The first notification is the download's progress. Its small icon must resolve to a
        // drawable resource.
        android.app.Notification progress = Shadows.shadowOf((android.app.NotificationManager) settings
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("drawable", settings.getResources().getResourceTypeName(progress.icon));
    }

    @Test
    public void updateCheckOnTheNewestVersionSaysSo() {
        Activity settings = settings();
        app.click(settings, "检查更新");
        // With only the seeded version there is nothing newer. The check ends in the "当前已是最新版本"
        // toast and no update fragment is added.
        assertTrue(app.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void userPhotoIsPickedUploadedAndServedBack() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.ivUserPhotoSettingFragment).performClick();
        Activity photo = app.next(settings);
        assertEquals(UserPhotoActivity.class, photo.getClass());
        // Uploading before any photo is picked only gives the "文件已上传!" toast.
        app.click(photo, "上传");
        assertEquals("文件已上传!", ShadowToast.getTextOfLatestToast());
        app.click(photo, "选择照片");
        // The pick button in the choice dialog starts ACTION_GET_CONTENT for a result.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_upload_pick).performClick();
        Intent pick = Shadows.shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 40x40 JPEG is written to the cache dir, so the screen has an image file to decode
        // and upload.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.idle();
        app.click(photo, "上传");
        // A successful upload finishes the photo screen with the uploadSuccess toast.
        assertTrue(app.waitFor(() -> photo.isFinishing()));
        assertEquals(photo.getString(R.string.uploadSuccess), ShadowToast.getTextOfLatestToast());
        // The server stores a path for the picture. The local user keeps the same path, and the
        // server serves non-empty bytes at it.
        String stored = app.server.rows("users").get(1).get("picture").getAsString();
        assertEquals(stored, CurrentUser.newInstance(photo).getPicture());
        try (InputStream in = new URL("http://127.0.0.1:" + app.server.getPort() + stored).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        // The photo screen's result is handed back to the settings screen as its activity result.
        // The result's "result" extra names a local file that exists.
        Shadows.shadowOf(settings).receiveResult(photo.getIntent(), Shadows.shadowOf(photo).getResultCode(), Shadows.shadowOf(photo).getResultIntent());
        assertTrue(new File(Shadows.shadowOf(photo).getResultIntent().getStringExtra("result")).exists());
    }
}
