/*
 * Drives the app under Robolectric as a user would, against a stub HTTP server and a chat
 * WebSocket server on local ports. The constructor starts both servers and points the app's
 * server, company search and chat URLs at them, so it must run before any screen is launched.
 * stop() then tears down every launched screen and shuts both servers. Every ActivityController
 * built is kept in one list, which launch, destroy and stop all share. Screens are followed by
 * reading the intent the previous one started (next, waitNext) and launching that intent for real.
 * The main looper is drained after each step, while waitFor and settle poll in 20 ms steps so
 * replies from network threads can arrive.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.manageproject.common.ApiConst;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.ChatServer;
import stub.server.StubServer;

/** Runs the app under Robolectric against the stub server, as a user goes from screen to screen. */
public class AppRunner {
    /**
     * The HTTP stub; tests read the rows it stored and add request names to its failing set.
     */
    public final StubServer server;
    public final ChatServer chat;
    /**
     * Every activity launched, in launch order. destroy() does not remove entries, so stop() may
     * meet controllers that are already destroyed.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public AppRunner() throws Exception {
        // Port 0 asks for any free port; the port actually used is read back with getPort() for
        // the URLs below.
        server = StubServer.start(0);
        // A device with its network on, as a user's phone has it.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        // The API and the company search both go to the same stub server.
        String local = "http://127.0.0.1:" + server.getPort();
        ApiConst.setServerUrl(RuntimeEnvironment.getApplication(), local);
        ApiConst.setCompanySearchUrl(RuntimeEnvironment.getApplication(), local);
        // The chat server is given the stub server, so that one must already be running.
        chat = ChatServer.start(server, 0);
        ApiConst.setChatUrl(RuntimeEnvironment.getApplication(), "ws://127.0.0.1:" + chat.getPort());
    }

    public void stop() {
        for (ActivityController<?> c : controllers) {
            // An activity already torn down through destroy() is still in the list, so tearing it
            // down again may throw. The exception is dropped so the other screens and both servers
            // still get stopped.
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        server.stop();
        // stop(1000) bounds the wait for the chat server to shut down; an interrupt is ignored so
        // stop() always returns.
        try { chat.stop(1000); } catch (InterruptedException ignored) { }
    }

    public <T extends Activity> T launch(Class<T> cls) {
        // Uses an explicit intent naming the class, as a plain startActivity for that screen
        // would.
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible; idle()
        // then runs what it posted to the main looper.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** The user leaves the screen for good: it is paused, stopped and destroyed. */
    public void destroy(Activity activity) {
        // Matches by identity, so only the controller that built this very instance is torn down.
        for (ActivityController<?> c : controllers)
            if (c.get() == activity) c.pause().stop().destroy();
        idle();
    }

    /** The activity that the given one started last, launched with its intent. */
    @SuppressWarnings("unchecked")
    public Activity next(Activity from) {
        // Getting the intent consumes it, so a later call for the same activity finds the one
        // started after it. Starts made through the application context are checked only when the
        // activity itself started none.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        try {
            // Needs an explicit intent: the class named by its component is launched with that
            // same intent, so the intent's extras reach the new screen.
            return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public void idle() {
        // Runs every task already due on the paused main looper; the looper's clock is not moved.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the network threads and the main looper run until the condition holds (10 s at most). */
    public boolean waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of wall-clock time. Each pass drains the looper, tests the
        // condition, then sleeps 20 ms so server and network threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            // An interrupt gives up and reports false.
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        // One last drain and check after the deadline, so a reply posted during the final sleep
        // still counts.
        idle();
        return condition.getAsBoolean();
    }

    /** Lets pending replies arrive for half a second. */
    public void settle() {
        // There is no condition here: it always runs the full 500 ms, about 25 passes of 20 ms
        // each.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        idle();
    }

    /** The first view of the class in the activity's window. */
    public static <V extends View> V find(Activity activity, Class<V> cls) {
        // The search starts at the decor view, so the title area and the content both count.
        V v = find(activity.getWindow().getDecorView(), cls);
        if (v == null) throw new AssertionError("no " + cls.getSimpleName() + " in " + activity.getClass().getSimpleName());
        return v;
    }

    private static <V extends View> V find(View v, Class<V> cls) {
        // A hidden match is skipped, but its children are still searched. This differs from
        // findText, which prunes a whole hidden subtree.
        if (cls.isInstance(v) && v.getVisibility() == View.VISIBLE) return cls.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the app from its splash screen: the screen it goes on to (the login, for no saved user). */
    public Activity start() {
        // The splash screen has to start its next screen on its own; waitNext allows up to 10 s
        // for that.
        return waitNext(launch(com.velvenor.manageproject.ui.SplashActivity.class));
    }

    /** Types the user name and password, ticks "remember me" or not, and taps the login button. */
    public static void logIn(Activity login, String user, String password, boolean remember) {
        ((android.widget.EditText) login.findViewById(R.id.login_username_input)).setText(user);
        ((android.widget.EditText) login.findViewById(R.id.login_password_input)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox_remember)).setChecked(remember);
        // The click runs synchronously; the caller then waits for the screen that the login
        // starts.
        login.findViewById(R.id.login_button).performClick();
    }

    /** Logs in from the start as a user with one project (zhangsan): the project overview. */
    public Activity overview() {
        return overview(false);
    }

    /** The same, remembered if asked (the chat and a later start log in with the saved user). */
    public Activity overview(boolean remember) {
        Activity login = start();
        logIn(login, "zhangsan", "123456", remember);
        Activity overview = waitNext(login);
        // Waits until the overview shows the menu text that the tests open next, so its grid is
        // filled before the caller uses it.
        waitFor(() -> findText(overview, "考勤签到") != null);
        return overview;
    }

    /** Clicks the visible item with this text (a grid or list row, or a clickable view) and returns the screen it opens. */
    public Activity open(Activity screen, String text) {
        // Clicks first and then waits for whatever the screen starts; a click that starts nothing
        // fails in next().
        click(screen, text);
        return waitNext(screen);
    }

    /** Clicks the visible item with this text: a row of a list or grid, else the view or its clickable parent. */
    public void click(Activity screen, String text) {
        // Waits up to 10 s for the text, then looks again so that a missing text gives an error
        // naming it.
        waitFor(() -> findText(screen, text) != null);
        View v = findText(screen, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName());
        // Walks up from the text view. If an ancestor sits directly in an AdapterView, such as a
        // grid cell's layout inside a GridView, that ancestor is the row, and getPositionForView
        // gives its position. The list then gets an item click, so its OnItemClickListener runs
        // rather than a view's own click.
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        // Not in a list: it climbs to the nearest clickable ancestor (or the root if none is
        // clickable) and clicks that.
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        c.performClick();
        idle();
    }

    /** The first visible TextView whose text is exactly this. */
    public static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(View v, String text) {
        // A hidden view hides its whole subtree, so texts in gone rows or tabs never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match must be exact against the displayed text; a substring does not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the activity has started another one. */
    public Activity waitNext(Activity from) {
        // peek leaves the intent in place so next() can consume it. If nothing is started within
        // 10 s, next() throws.
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /**
     * Returns one line per visible, non-empty TextView in depth-first order, with the trailing
     * newline trimmed; tests search it with contains.
     */
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File png(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has a width or height of 0, so that side falls back to 480
        // wide or 800 high, each side separately.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // An existing directory is fine; only the file write below can fail the call.
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
