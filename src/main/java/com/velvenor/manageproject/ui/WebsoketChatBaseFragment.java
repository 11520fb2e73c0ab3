/*
 * Base for chat fragments that share one WebSocket from WebSoketManger. initView marks the view
 * ready and builds a MyCallback. Each of its handlers first runs MyCallback's own handling and
 * then forwards to a hook here that does nothing unless overridden. The callback is installed as
 * the socket's data callback when the fragment becomes visible with its view ready, or on start
 * while visible. Either way, the socket reaches whichever fragment was visible most recently.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.View;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.common.MyCallback;
import com.velvenor.manageproject.common.WebSoketManger;
import com.velvenor.manageproject.entity.ChatMsg.ChatMessage;
import com.velvenor.manageproject.entity.ChatMsg.MessageContent;
import com.koushikdutta.async.http.WebSocket;

/**
 * Websoket聊天相关操作基类
 */
public class WebsoketChatBaseFragment extends BaseFragment {
    protected WebSocket socket;
    protected MyCallback callback;
    protected WebSoketManger manager;
    /**
     * setUserVisibleHint can arrive before the view exists, when the callback has not been built
     * yet; this flag holds registration off until then.
     */
    private boolean viewReady;//view创建成功
    /**
     * Protected so subclasses can see whether the callback has been installed on the socket.
     */
    protected boolean registered;//回调注册成功
    protected String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags start false on every create.
        viewReady = false;
        registered = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewReady && socket != null) {
            socket.setDataCallback(callback);
            registerCallback();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike setUserVisibleHint this skips the viewReady check. socket is assigned only in
        // initChatCallback, so a non-null socket already implies the callback was built.
        if (getUserVisibleHint() && socket != null) {
            socket.setDataCallback(callback);
            registerCallback();
        }
    }

    /**
     * Public so subclasses can re-install the callback, for example after other code replaced the
     * socket's data callback.
     */
    public void registerCallback() {
        socket.setDataCallback(callback);
        registered = true;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Set before building the callback. Each run of initView builds a new callback and
        // replaces the previous one.
        viewReady = true;
        initChatCallback();
    }

    public void initChatCallback() {
        manager = WebSoketManger.getInstance(getActivity());
        socket = manager.getSocket();
        token = manager.getToken();
        // Each override below calls MyCallback first, so its default handling still runs before
        // the fragment's hook.
        callback = new MyCallback(getActivity(), manager.getToken(), socket, manager) {

            @Override
            public void onChatMessage(MessageContent messageContent) {
                super.onChatMessage(messageContent);
                WebsoketChatBaseFragment.this.onChatMessage(messageContent);
            }

            @Override
            public void onGetUnreadMsgResponse(ChatMessage message) {
                super.onGetUnreadMsgResponse(message);
                WebsoketChatBaseFragment.this.onGetUnreadMsgResponse(message);
            }

            @Override
            public void onHisMsgResponse(ChatMessage message) {
                super.onHisMsgResponse(message);
                WebsoketChatBaseFragment.this.onHisMsgResponse(message);
            }

            @Override
            public void onGetGroupsResponse(ChatMessage message) {
                super.onGetGroupsResponse(message);
                WebsoketChatBaseFragment.this.onGetGroupsResponse(message);
            }

            @Override
            public void onGetGroupUsersResponse(ChatMessage message) {
                super.onGetGroupUsersResponse(message);
                WebsoketChatBaseFragment.this.onGetGroupUsersResponse(message);
            }

            @Override
            public void onCreateGroupResponse(ChatMessage message) {
                super.onCreateGroupResponse(message);
                WebsoketChatBaseFragment.this.onCreateGroupResponse(message);
            }

            @Override
            public void onDelGroupResponse(ChatMessage message) {
                super.onDelGroupResponse(message);
                WebsoketChatBaseFragment.this.onDelGroupResponse(message);
            }

            @Override
            public void onResourceUploadResponse(ChatMessage message) {
                super.onResourceUploadResponse(message);
                WebsoketChatBaseFragment.this.onResourceUploadResponse(message);
            }

            @Override
            public void onDownResourceResponse(ChatMessage message) {
                super.onDownResourceResponse(message);
                WebsoketChatBaseFragment.this.onDownResourceResponse(message);
            }

            @Override
            public void onGetResourceResponse(ChatMessage message) {
                super.onGetResourceResponse(message);
                WebsoketChatBaseFragment.this.onGetResourceResponse(message);
            }

            @Override
            public void onDelResourceResponse(ChatMessage message) {
                super.onDelResourceResponse(message);
                WebsoketChatBaseFragment.this.onDelResourceResponse(message);
            }

        };

    }

    /**
     * The hooks are package-private, so only subclasses in this package can override them; the
     * defaults do nothing.
     */
    void onChatMessage(MessageContent messageContent) {

    }

    void onGetUnreadMsgResponse(ChatMessage message) {

    }

    void onHisMsgResponse(ChatMessage message) {

    }

    void onGetGroupsResponse(ChatMessage message) {

    }

    void onGetGroupUsersResponse(ChatMessage message) {

    }

    void onCreateGroupResponse(ChatMessage message) {

    }

    void onDelGroupResponse(ChatMessage message) {

    }

    /**
     * The four resource hooks, like the group ones above, receive the raw ChatMessage. Only
     * onChatMessage gets a parsed MessageContent.
     */
    void onResourceUploadResponse(ChatMessage message) {
    }

    void onDownResourceResponse(ChatMessage message) {

    }

    void onGetResourceResponse(ChatMessage message) {

    }

    void onDelResourceResponse(ChatMessage message) {
    }
}
