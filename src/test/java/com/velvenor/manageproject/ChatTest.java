/*
 * Drives the group-files screens while the app talks to the chat server over a socket. It checks
 * the group list, the online users the socket reports, and file upload, opening and deletion
 * against the fake server's chatFiles table. Every test logs in with remember-me because the chat
 * login uses the saved user. Tests wait on screen state because socket replies arrive
 * asynchronously.
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.velvenor.manageproject.common.WebSoketManger;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job I1: the chat groups of the user and a group's files, over the chat socket. */
public class ChatTest extends AppTest {
    /** Logs in as zhangsan with "remember me" (the chat logs in with the saved user) and opens 群组文件. */
    private Activity groups() {
        return app.open(app.overview(true), "群组文件");
    }

    private int files(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_file);
        // -1 means the list has no adapter yet, so a wait for a count cannot pass before the files
        // have loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void groupFilesAreListedUploadedOpenedAndDeleted() throws Exception {
        Activity groups = groups();
        // The user's group is listed with a count of 3, while a group the user does not belong to
        // is not shown.
        assertTrue(app.waitFor(() -> AppRunner.findText(groups, "安全管理群") != null && AppRunner.findText(groups, "3") != null));
        assertNull(AppRunner.findText(groups, "集团领导群"));
        // Online users are keyed by username, and each entry carries a userName value.
        assertEquals("张三", WebSoketManger.getInstance(groups).getOnlineUsers().get("zhangsan").get("userName"));
        Activity files = app.open(groups, "滨江花园项目部");
        // The seeded group holds two files, and an upload makes three.
        assertTrue(app.waitFor(() -> files(files) == 2));

        forms.pickFile(files, files.findViewById(R.id.iv_attach_file), "进度照片说明.txt", "十二层完成".getBytes("UTF-8"));
        assertTrue(app.waitFor(() -> files(files) == 3));
        assertEquals("文件上传成功！", ShadowToast.getTextOfLatestToast());

        app.click(files, "进度照片说明.txt");
        // Opening a file starts a viewer on a local copy. Reading that copy back proves the
        // content came down unchanged.
        assertTrue(app.waitFor(() -> shadowOf(files).peekNextStartedActivity() != null));
        Uri opened = shadowOf(files).getNextStartedActivity().getData();
        assertEquals("十二层完成", new String(Files.readAllBytes(new File(opened.getPath()).toPath()), "UTF-8"));

        // Walks up from the file name's text view until reaching the row view that holds the
        // delete icon.
        View row = AppRunner.findText(files, "周例会纪要.txt");
        while (row.findViewById(R.id.iv_delete) == null) row = (View) row.getParent();
        row.findViewById(R.id.iv_delete).performClick();
        assertTrue(app.waitFor(() -> "文件删除成功！".equals(ShadowToast.getTextOfLatestToast())));
        // After the delete, both the list and the server are back to two files.
        assertEquals(2, files(files));
        assertEquals(2, app.server.rows("chatFiles").size());
    }

    @Test
    public void aFileGoneFromTheServerIsReportedMissing() {
        Activity files = app.open(groups(), "滨江花园项目部");
        app.waitFor(() -> files(files) == 2);
        // The first chatFiles row is removed on the server only, so the file still listed can no
        // longer be fetched.
        app.server.rows("chatFiles").remove(0);
        app.click(files, "周例会纪要.txt");
        assertTrue(app.waitFor(() -> "附件不存在！".equals(ShadowToast.getTextOfLatestToast())));
        // A missing file starts no viewer.
        assertNull(shadowOf(files).getNextStartedActivity());
    }

    @Test
    public void aNewChatLoginClosesTheEarlierConnection() {
        Activity overview = app.overview(true);
        app.open(overview, "群组文件");
        // The chat server holds one connection after the first login and still one after the
        // second, while the socket is not idle. So the earlier connection was closed and replaced.
        assertTrue(app.waitFor(() -> app.chat.getConnections().size() == 1));
        app.open(overview, "群组文件");
        assertTrue(app.waitFor(() -> WebSoketManger.getInstance(overview).getStatus() != WebSoketManger.STATE_IDLE
                && app.chat.getConnections().size() == 1));
    }

    @Test
    public void aRefusedChatLoginShowsNoGroups() {
        Activity overview = app.overview(true);
        // Changing the stored password of the second user row makes the chat login refuse the
        // saved credentials.
        app.server.rows("users").get(1).addProperty("password", "changed");
        Activity groups = app.open(overview, "群组文件");
        assertTrue(app.waitFor(() -> "聊天服务登录失败!".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(AppRunner.findText(groups, "滨江花园项目部"));
    }
}
