/*
 * Works screens, menus, form lines and dialogs the way a user and the system would, on top of
 * AppRunner. Screens started for a result are taken with started, or with open and tap, which
 * click first. started keeps each screen's request code, and deliver later uses that code to pass
 * the finished screen's result to its opener, so every deliver needs an earlier started for the
 * same screen. File and photo picks answer the system picker by hand. copy and row read and change
 * the fake server's tables directly.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvenor.manageproject.widget.SingleLineView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens started for a result, their menus, form lines and dialogs, as a user works them. */
public class Forms {
    private final AppRunner app;
    /**
     * Holds the request code each started screen was launched with, keyed by the screen. A screen
     * missing here makes deliver fail when the null code is unboxed.
     */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

    public Forms(AppRunner app) {
        this.app = app;
    }

    /** The screen that this one started for a result (its request code is kept for deliver). */
    public Activity started(Activity from) {
        // Waits for the launch, then takes it off the queue so that the next started() only sees
        // later launches.
        app.waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        int code = shadowOf(from).getNextStartedActivityForResult().requestCode;
        Activity next = app.next(from);
        requestCodes.put(next, code);
        return next;
    }

    public Activity open(Activity from, String text) {
        app.click(from, text);
        return started(from);
    }

    public Activity tap(Activity from, int id) {
        from.findViewById(id).performClick();
        return started(from);
    }

    /** Waits for the screen to finish and hands its result back to its opener, as the system does. */
    public void deliver(Activity opener, Activity opened) {
        ShadowActivity s = shadowOf(opened);
        // Fails the test if the screen never finishes.
        assertTrue(app.waitFor(opened::isFinishing));
        // Passes the opened screen's result code and intent to the opener's onActivityResult,
        // under the code it was started with.
        shadowOf(opener).callOnActivityResult(requestCodes.get(opened), s.getResultCode(), s.getResultIntent());
        app.settle();
    }

    /** The user goes back from the screen. */
    public void back(Activity opener, Activity opened) {
        // onBackPressed has to finish the screen, or deliver's wait fails.
        opened.onBackPressed();
        deliver(opener, opened);
    }

    public void pick(Activity screen, Activity picker, String row) {
        app.click(picker, row);
        deliver(screen, picker);
    }

    public static void type(SingleLineView line, String text) {
        line.getTvContent().setText(text);
    }

    public static void type(Activity a, int id, String text) {
        type((SingleLineView) a.findViewById(id), text);
    }

    public static String text(Activity a, int id) {
        return ((SingleLineView) a.findViewById(id)).getTextContent();
    }

    public void menu(Activity a, int id) {
        // Clicks the options item with this id, then settles so any request it starts has been
        // answered.
        shadowOf(a).clickMenuItem(id);
        app.settle();
    }

    /** Presses OK on the dialog shown last (a date picker, a confirmation). */
    public void confirm() {
        // idle lets the dialog show first. The latest dialog must be a support AlertDialog, or the
        // cast fails.
        app.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /** Taps the attach button, picks a photo in the upload dialog and waits until its upload is saved under flag. */
    public void attachPhoto(Activity screen, int button, String flag) throws Exception {
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // An 8 by 8 JPEG is enough to be taken as a picked photo.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        pickFile(screen, screen.findViewById(button), "photo.jpg", photo.toByteArray());
        // Returns once the server has an attachments row with this flag.
        assertTrue(app.waitFor(() -> row("attachments", "sdefpropFlag", flag) != null));
    }

    /** Taps the button, picks a file in the upload dialog and lets the system picker hand back this file. */
    public void pickFile(Activity screen, View button, String name, byte[] content) throws Exception {
        button.performClick();
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload_pick).performClick();
        // The pick is taken off the for-result list to get its request code. It is also taken off
        // the plain started list, so later checks of started screens don't see the picker.
        int code = shadowOf(screen).getNextStartedActivityForResult().requestCode;
        shadowOf(screen).getNextStartedActivity();
        // The file is written to the app's cache dir under this name, replacing any earlier file
        // of the same name.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(picked.toPath(), content);
        shadowOf(screen).callOnActivityResult(code, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** Adds to the server's table a copy of the row with the fields (name, value, ...) set; gives the copy. */
    public JsonObject copy(String table, JsonObject row, Object... fields) {
        JsonObject copy = row.deepCopy();
        // fields come in name, value pairs, and Gson turns each value into JSON, so strings become
        // JSON strings. An odd count runs past the end of the array.
        for (int i = 0; i < fields.length; i += 2) copy.add((String) fields[i], new Gson().toJsonTree(fields[i + 1]));
        // The copy goes into the live table, so the server serves it from the next request on.
        app.server.rows(table).add(copy);
        return copy;
    }

    public JsonObject row(String table, String field, String value) {
        // Gives the first row whose field, read as a string, equals value. Rows without the field
        // are skipped, and null comes back when nothing matches.
        return app.server.rows(table).stream()
                .filter(r -> r.has(field) && value.equals(r.get(field).getAsString())).findFirst().orElse(null);
    }
}
