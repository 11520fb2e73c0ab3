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
    /**
     * socket, callback, manager and token are set in initChatCallback and stay null until the view
     * is created.
     */
    protected WebSocket socket;
    protected MyCallback callback;
    protected WebSoketManger manager;
    /**
     * Guards setUserVisibleHint, which can run before the view exists and so before socket and
     * callback are set.
     */
    private boolean viewReady;//view创建成功
    protected boolean registered;//回调注册成功
    protected String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewReady = false;
        registered = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pages that become visible after their view is ready register here. onStart covers a page
        // that is already visible when it starts.
        if (isVisibleToUser && viewReady && socket != null) {
            socket.setDataCallback(callback);
            registerCallback();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getUserVisibleHint() && socket != null) {
            socket.setDataCallback(callback);
            registerCallback();
        }
    }

    /**
     * Sets registered after handing the callback to the socket.
     */
    public void registerCallback() {
        socket.setDataCallback(callback);
        registered = true;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        viewReady = true;
        initChatCallback();
    }

    public void initChatCallback() {
        // Socket and token are read from the shared manager each time the view is created, so a
        // recreated view picks up the manager's current socket.
        manager = WebSoketManger.getInstance(getActivity());
        socket = manager.getSocket();
        token = manager.getToken();
        // Each event first runs the base handling in MyCallback, then the matching hook below.
        callback = new MyCallback(getActivity(), manager.getToken(), socket, manager) {

            @Override
            public void onChatMessage(MessageContent messageByte) {
                super.onChatMessage(messageByte);
                WebsoketChatBaseFragment.this.onChatMessage(messageByte);
            }

            @Override
            public void onGetUnreadMsgResponse(ChatMessage msgByte) {
                super.onGetUnreadMsgResponse(msgByte);
                WebsoketChatBaseFragment.this.onGetUnreadMsgResponse(msgByte);
            }

            @Override
            public void onHisMsgResponse(ChatMessage msgByte) {
                super.onHisMsgResponse(msgByte);
                WebsoketChatBaseFragment.this.onHisMsgResponse(msgByte);
            }

            @Override
            public void onGetGroupsResponse(ChatMessage msgByte) {
                super.onGetGroupsResponse(msgByte);
                WebsoketChatBaseFragment.this.onGetGroupsResponse(msgByte);
            }

            @Override
            public void onGetGroupUsersResponse(ChatMessage msgByte) {
                super.onGetGroupUsersResponse(msgByte);
                WebsoketChatBaseFragment.this.onGetGroupUsersResponse(msgByte);
            }

            @Override
            public void onCreateGroupResponse(ChatMessage msgByte) {
                super.onCreateGroupResponse(msgByte);
                WebsoketChatBaseFragment.this.onCreateGroupResponse(msgByte);
            }

            @Override
            public void onDelGroupResponse(ChatMessage msgByte) {
                super.onDelGroupResponse(msgByte);
                WebsoketChatBaseFragment.this.onDelGroupResponse(msgByte);
            }

            @Override
            public void onResourceUploadResponse(ChatMessage msgByte) {
                super.onResourceUploadResponse(msgByte);
                WebsoketChatBaseFragment.this.onResourceUploadResponse(msgByte);
            }

            @Override
            public void onDownResourceResponse(ChatMessage msgByte) {
                super.onDownResourceResponse(msgByte);
                WebsoketChatBaseFragment.this.onDownResourceResponse(msgByte);
            }

            @Override
            public void onGetResourceResponse(ChatMessage msgByte) {
                super.onGetResourceResponse(msgByte);
                WebsoketChatBaseFragment.this.onGetResourceResponse(msgByte);
            }

            @Override
            public void onDelResourceResponse(ChatMessage msgByte) {
                super.onDelResourceResponse(msgByte);
                WebsoketChatBaseFragment.this.onDelResourceResponse(msgByte);
            }

        };

    }

    /**
     * These hooks do nothing by default; subclasses override the ones they need. They are
     * package-private, so only subclasses in this package can override them.
     */
    void onChatMessage(MessageContent messageByte) {

    }

    void onGetUnreadMsgResponse(ChatMessage msgByte) {

    }

    void onHisMsgResponse(ChatMessage msgByte) {

    }

    void onGetGroupsResponse(ChatMessage msgByte) {

    }

    void onGetGroupUsersResponse(ChatMessage msgByte) {

    }

    void onCreateGroupResponse(ChatMessage msgByte) {

    }

    void onDelGroupResponse(ChatMessage msgByte) {

    }

    void onResourceUploadResponse(ChatMessage msgByte) {
    }

    void onDownResourceResponse(ChatMessage msgByte) {

    }

    void onGetResourceResponse(ChatMessage msgByte) {

    }

    void onDelResourceResponse(ChatMessage msgByte) {
    }
}
