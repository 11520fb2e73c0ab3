/*
 * Lists the user's chat groups over the chat socket. initData registers the connection callback
 * and then starts the service and the login. A successful login is moved to the main thread, where
 * the socket is taken, the callbacks are registered and a GETGROUPS request is sent. The reply
 * arrives on the socket thread and is posted to the main thread to refill the list.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.ChatGroupListAdapter;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.WebSoketManger;
import com.velvenor.manageproject.entity.ChatGroup;
import com.velvenor.manageproject.entity.ChatMsg;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ToastUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 群组文件: the user's chat groups with their unread counts. Opening it logs in to the chat server
 * with the saved user; once logged in the groups are requested over the socket. A group opens its
 * files (ChatFileListFragment).
 */
public class ChatGroupListFragment extends WebsoketChatBaseFragment {
    /**
     * Changed only on the main thread, and the click handler indexes it by list position, so it
     * must hold the same groups the adapter shows.
     */
    private final ArrayList<ChatGroup> groups = new ArrayList<>();
    /**
     * Moves socket callbacks onto the main thread, where the views and the list may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only in onLoggedIn on the main thread; until then initChatCallback does nothing.
     */
    private boolean loggedIn;
    private ListView mLvGroup;

    @Override
    public void initData() {
        super.initData();
        // The manager's callbacks come on the socket's thread.
        WebSoketManger.setCallback(new WebSoketManger.Callback() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectFailed() {
                // A failed connection is reported to the user the same way as a failed login.
                onLoginFailed();
            }

            @Override
            public void onLoginSucceeded() {
                handler.post(onLoggedIn);
            }

            @Override
            public void onLoginFailed() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("聊天服务登录失败!");
                    }
                });
            }
        });
        // The service starts and the login begins only after the callback has been registered, so
        // no login result can arrive without a listener in place.
        MyUtils.initService(ApiConst.getBaseUrl());
        MyUtils.loginService(mCurrentUser.getName(), mCurrentUser.getPassword());
    }

    /**
     * requestGroups comes last because it sends on the socket that initChatCallback makes
     * available once loggedIn is true.
     */
    private final Runnable onLoggedIn = new Runnable() {
        @Override
        public void run() {
            loggedIn = true;
            initChatCallback();
            registerCallback();
            requestGroups();
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_chat_group_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mLvGroup = (ListView) view.findViewById(R.id.lv_group);
        mLvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Opens the files of the group at the clicked position, with request code 0.
                BaseVolleyActivity.newInstance(ChatGroupListFragment.this, ChatFileListActivity.class,
                        new BaseParams().setItem(groups.get(position)), 0);
            }
        });
    }

    /**
     * The socket is taken from the manager only once the login has succeeded.
     */
    @Override
    public void initChatCallback() {
        if (loggedIn) {
            super.initChatCallback();
        }
    }

    private void requestGroups() {
        ChatMsg.ChatMessage.Builder builder = ChatMsg.ChatMessage.newBuilder();
        builder.setToken(token);
        builder.setCType(ChatMsg.ClientType.ANDROID);
        builder.setMsgType(ChatMsg.MessageType.GETGROUPS);
        byte[] data = builder.build().toByteArray();
        // Frames the message as a 4-byte big-endian length, the ByteBuffer default, followed by
        // the serialised bytes; a 10-byte message goes out as 00 00 00 0A and then those 10 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(data.length + 4);
        buffer.putInt(data.length);
        buffer.put(data);
        // array() returns the whole backing array, which allocate sized to exactly the length plus
        // 4.
        socket.send(buffer.array());
    }

    @Override
    void onGetGroupsResponse(final ChatMsg.ChatMessage message) {
        // This runs on the socket thread, so the list change and the new adapter are posted to the
        // main thread.
        super.onGetGroupsResponse(message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes each reply replace the list rather than add to it.
                groups.clear();
                groups.addAll(Arrays.asList(new Gson().fromJson(message.getExtradata(), ChatGroup[].class)));
                // A new adapter is set on every reply, with the unread counts taken from the
                // manager at that moment.
                mLvGroup.setAdapter(new ChatGroupListAdapter(mActivity, groups, manager.getUnreadCounts()));
            }
        });
    }
}
