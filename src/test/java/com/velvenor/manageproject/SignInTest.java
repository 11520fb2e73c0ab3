/*
 * Covers how the app starts and logs in. With no saved user, start opens LoginActivity. A
 * remembered user goes straight in unless there is no network. The cases also cover password login
 * with the server's refusal and the local empty-password check, the developer entry, the SMS phone
 * login, and the shared wait dialog. Where a login leads depends on the user's projects: admin,
 * with several, reaches ProjectTypeListActivity, and zhangsan, with one, reaches
 * GuideMenuNewActivity. The server in app.server answers the requests and exposes the SMS codes it
 * sends.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.ui.GuideMenuNewActivity;
import com.velvenor.manageproject.ui.LoginActivity;
import com.velvenor.manageproject.ui.PhoneLoginActivity;
import com.velvenor.manageproject.ui.ProjectTypeListActivity;
import com.velvenor.manageproject.utils.MyUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs A1-A4: the start, the password and phone logins, and where a login leads. */
public class SignInTest extends AppTest {
    @Test
    public void startWithoutSavedUserOpensLogin() {
        assertEquals(LoginActivity.class, app.start().getClass());
    }

    @Test
    public void severalProjectsOpenTheProjectTypes() {
        Activity login = app.start();
        // The last argument is remember-me, off here, so nothing is kept for the next start.
        AppRunner.logIn(login, "admin", "123456", false);
        assertEquals(ProjectTypeListActivity.class, app.waitNext(login).getClass());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() {
        Activity login = app.start();
        AppRunner.logIn(login, "admin", "wrong", false);
        // Settling lets the server's refusal arrive before checking that no screen was started.
        app.settle();
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        // A non-empty toast that isn't log_in_success must be the message from the server's reply.
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertFalse(ShadowToast.getTextOfLatestToast().equals(login.getString(R.string.log_in_success)));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        Activity login = app.start();
        // The empty password is caught locally: the error_no_password toast is there at once, with
        // no waiting for a reply.
        AppRunner.logIn(login, "admin", "", false);
        assertEquals(login.getString(R.string.error_no_password), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedUserLogsInAgainAndOneProjectOpensItsOverview() {
        Activity login = app.start();
        AppRunner.logIn(login, "zhangsan", "123456", true);
        assertEquals(GuideMenuNewActivity.class, app.waitNext(login).getClass());
        // The second start finds the remembered user and opens the overview without the login
        // screen.
        assertEquals(GuideMenuNewActivity.class, app.start().getClass());
    }

    @Test
    public void rememberedUserWithoutNetworkGoesToLogin() {
        Activity login = app.start();
        AppRunner.logIn(login, "zhangsan", "123456", true);
        app.waitNext(login);
        // With no active network, start doesn't try the remembered login and shows LoginActivity.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(LoginActivity.class, app.start().getClass());
    }

    @Test
    public void developUserNameShowsTheDeveloperEntry() {
        Activity login = app.start();
        // The user name "#.dev" with no password reveals the R.id.test entry, and it doesn't stop
        // at the empty-password toast.
        AppRunner.logIn(login, "#.dev", "", false);
        assertEquals(View.VISIBLE, login.findViewById(R.id.test).getVisibility());
    }

    @Test
    public void phoneLoginWithTheSmsCode() {
        Activity login = app.start();
        login.findViewById(R.id.phonelogin).performClick();
        Activity phone = app.next(login);
        assertEquals(PhoneLoginActivity.class, phone.getClass());
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000002");
        phone.findViewById(R.id.tv_verify_code).performClick();
        // The server records the code it sends for each number, and the case reads it as the user
        // would read the SMS.
        assertTrue(app.waitFor(() -> app.server.getSmsCode("13800000002") != null));
        ((EditText) phone.findViewById(R.id.et_verify_code)).setText(app.server.getSmsCode("13800000002"));
        phone.findViewById(R.id.btn_login).performClick();
        assertEquals(GuideMenuNewActivity.class, app.waitNext(phone).getClass());
        // The reply's user is stored for the screens after the login.
        CurrentUser user = CurrentUser.newInstance(phone);
        assertEquals("张三", user.getRealName());
        assertEquals("A002", user.getJobNumber());
        // Leaving the screen stops watching the SMS inbox.
        android.net.Uri sms = android.net.Uri.parse("content://sms/");
        assertEquals(1, Shadows.shadowOf(phone.getContentResolver()).getContentObservers(sms).size());
        app.destroy(phone);
        assertTrue(Shadows.shadowOf(phone.getContentResolver()).getContentObservers(sms).isEmpty());
    }

    @Test
    public void theWaitDialogShowsOnTheScreenThatAsksForIt() {
        Activity login = app.start();
        // The first dialog belongs to a screen that is then destroyed.
        MyUtils.showDefaultProgress(login);
        app.destroy(login);
        Activity again = app.launch(LoginActivity.class);
        MyUtils.showDefaultProgress(again);
        // The next call must make a dialog owned by the new screen instead of reusing the one tied
        // to the destroyed screen.
        assertEquals(again, ShadowDialog.getLatestDialog().getOwnerActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // dismissProgress takes no screen, so MyUtils holds the dialog. Dismissing it leaves none
        // showing for later cases.
        MyUtils.dismissProgress();
    }
}
