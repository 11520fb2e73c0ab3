/*
 * Walks through the app once, from the splash screen to each screen of a project's menu, and logs
 * what every screen shows. The login name and password come from the system properties user and
 * password, with fixed defaults. After login it steps through at most two list screens until it
 * reaches a screen whose class name starts with GuideMenuNew. It then clicks every item of that
 * screen's gvMenu grid. Each screen reached goes through show(), which lets replies settle and
 * then prints the screen and saves its picture.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.GridView;
import android.widget.ListView;

import com.velvenor.manageproject.entity.GuideMenu;
import com.velvenor.manageproject.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the stub server on 127.0.0.1 and SplashActivity under Robolectric, logging in with
 * -Duser=NAME -Dpassword=PASSWORD and going on as a user would, printing each screen's texts and
 * writing a PNG of each screen to target/screens. Run by the README's start command, not by the
 * test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Counter behind the two-digit prefix of each PNG name, so the files sort in the order the
     * screens were visited.
     */
    private AppRunner app;
    private int screen;
    /**
     * The toast already reported, so each toast is printed only once.
     */
    private Toast lastToast;

    @Before
    public void setUp() throws Exception {
        app = new AppRunner();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void start() throws Exception {
        Activity splash = app.launch(SplashActivity.class);
        show(splash);
        Activity login = app.waitNext(splash);
        show(login);
        ((EditText) login.findViewById(R.id.login_username_input)).setText(System.getProperty("user", "admin"));
        ((EditText) login.findViewById(R.id.login_password_input)).setText(System.getProperty("password", "123456"));
        login.findViewById(R.id.login_button).performClick();
        Activity current = app.waitNext(login);
        show(current);
        // Several projects: a type, then a project of it, opens the project overview.
        for (int i = 0; i < 2 && !current.getClass().getSimpleName().startsWith("GuideMenuNew"); i++) {
            ListView list = AppRunner.find(current, ListView.class);
            // Waits until the list holds a row beyond its header views, which shows the server's
            // reply has been shown; with one header, the count must reach 2.
            app.waitFor(() -> list.getCount() > list.getHeaderViewsCount());
            // The position is the first row after the headers, the id is 0, and the list itself is
            // passed as the clicked view.
            list.performItemClick(list, list.getHeaderViewsCount(), 0);
            current = app.waitNext(current);
            show(current);
        }
        // The project's menu: each item of its main grid opens its screen.
        GridView grid = (GridView) current.findViewById(R.id.gvMenu);
        // Each item is clicked in turn; an item that starts no screen is only named.
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("---- " + ((GuideMenu) grid.getItemAtPosition(i)).getResName() + " ----");
            // No item view is passed, so only the grid's item click listener is exercised.
            grid.performItemClick(null, i, grid.getItemIdAtPosition(i));
            app.idle();
            // peek rather than get, so a click that started nothing consumes nothing and next()
            // takes the intent when there is one.
            if (Shadows.shadowOf(current).peekNextStartedActivity() != null) {
                Activity screen = app.next(current);
                show(screen);
                // The opened screen is finished once shown; the loop keeps clicking items of the
                // same menu.
                screen.finish();
            }
        }
    }

    private void show(Activity activity) throws Exception {
        // Settling first lets replies to the screen's own requests show up in the printed texts
        // and the picture.
        app.settle();
        // For example, the second screen shown, a LoginActivity, is named 02-LoginActivity.
        String name = String.format("%02d-%s", ++screen, activity.getClass().getSimpleName());
        System.out.println("==== " + name + " ====");
        System.out.println(AppRunner.texts(activity));
        // Compared by identity with the toast seen last time, so an old toast is not printed
        // again.
        if (ShadowToast.getLatestToast() != lastToast) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = ShadowToast.getLatestToast();
        System.out.println("(" + AppRunner.png(activity, name) + ")");
    }
}
