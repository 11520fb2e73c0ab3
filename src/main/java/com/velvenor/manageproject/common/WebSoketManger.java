/*
 * Keeps a single chat WebSocket connection and the session data built from it: online users,
 * messages per conversation, unread counts and a connection status. getInstance builds a new
 * manager, which connects at once, when none exists or when isLogin is true; the one-argument form
 * reuses the token of the last login. When the socket opens, the manager sends a LOGIN frame and
 * attaches a MyCallback, which fills the maps and moves the status on from STATE_CONNECTED. The
 * static Callback receives connect and login events and outlives any single instance.
 */
package com.velvenor.manageproject.common;

import android.content.Context;

import com.velvenor.manageproject.entity.ChatMsg.ChatMessage;
import com.velvenor.manageproject.entity.ChatMsg.ClientType;
import com.velvenor.manageproject.entity.ChatMsg.MessageContent;
import com.velvenor.manageproject.entity.ChatMsg.MessageType;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 创建一个socket管理类,作为单例模式
 */
public class WebSoketManger {
    /**
     * Static, so the constructor's assignment makes the latest login's token the one
     * getInstance(Context) reuses.
     */
    private static String token;
    private static WebSoketManger instance;
    private HashMap<String, HashMap<String, String>> onlineUsers;
    private int status;
    /**
     * Status moves from 0 (STATE_IDLE) at construction to FAILED or CONNECTED when the attempt
     * completes, then to LOGGED_IN, or back to IDLE, after the login reply.
     */
    public static int STATE_IDLE = 0, STATE_LOGGED_IN = 1, STATE_FAILED = 2, STATE_CONNECTED = 3;
    private WebSocket socket;
    private Context context;
    /**
     * Maps a conversation key to its messages in arrival order; key order follows the first
     * message of each conversation. MyCallback mutates this map and unreadCounts in place.
     */
    private LinkedHashMap<String, ArrayList<MessageContent>> chatMessages;
    /**
     * Unread counts stored as decimal strings, keyed like chatMessages.
     */
    private HashMap<String, String> unreadCounts;
    private static WebSoketManger.Callback callback;


    /**
     * 获取单例模式的类，因为socket是一个全局唯一的连接
     * 所以这个WebSocketManager只是一个管理类，我们可以把一些变量和方法放到这里
     *
     * @param token
     * @return
     */

    public static WebSoketManger getInstance(Context context, String token, boolean isLogin) {
        // Calling getInstance(ctx, t, true) while a manager exists closes its socket and returns a
        // fresh one with empty maps; a later getInstance(ctx) returns that same object.
        if (instance == null || isLogin) {
            // A new login replaces the manager; the old one's connection is closed first.
            destroy();
            instance = new WebSoketManger(context, token);
        }

        return instance;
    }

    public static WebSoketManger getInstance(Context context) {
        // With isLogin false a manager is created only when none exists. Before any login, the
        // token passed here is null.
        return getInstance(context, token, false);

    }

    private WebSoketManger(Context context, String token) {
        this.context = context;
        this.unreadCounts = new HashMap<>();
        this.chatMessages = new LinkedHashMap<>();
        this.onlineUsers = new HashMap<>();
        this.token = token;
        // The connection is made asynchronously, so the new manager's socket stays null and its
        // status 0 until the callback below completes.
        connect();
    }

    private void connect() {
        AsyncHttpClient.getDefaultInstance().websocket(ApiConst.getChatUrl(), "1235", new AsyncHttpClient.WebSocketConnectCallback() {
            @Override
            public void onCompleted(Exception ex, WebSocket ws) {
                // A null socket means the attempt failed. The status becomes STATE_FAILED after
                // the failure callback, and no retry is made here.
                if (ws == null) {
                    setSocket(null);
                    if (callback != null)
                        callback.onConnectFailed();
                    setStatus(STATE_FAILED);
                } else {
                    socket = ws;
                    setSocket(ws);
                    setStatus(STATE_CONNECTED);
                    // onConnected fires before the login frame is sent.
                    if (callback != null)
                        callback.onConnected();

                    // The login frame carries the token, client type and LOGIN, length-prefixed
                    // with a big-endian int exactly as MyCallback frames its requests.
                    ChatMessage.Builder builder = ChatMessage.newBuilder();
                    builder.setToken(getToken());
                    builder.setCType(ClientType.ANDROID);
                    builder.setMsgType(MessageType.LOGIN);
                    byte[] data = builder.build().toByteArray();
                    int length = data.length;
                    ByteBuffer writeBuf = ByteBuffer.allocate(length + 4);
                    writeBuf.putInt(length);
                    writeBuf.put(data);
                    writeBuf.flip();
                    ws.send(writeBuf.array());

                    // A closed socket changes neither status nor socket here.
                    ws.setClosedCallback(new CompletedCallback() {
                        @Override
                        public void onCompleted(Exception ex) {
                        }
                    });
                    // Only onLoginResult is overridden; it turns a "1" result into the static
                    // callback's success and anything else into failure.
                    ws.setDataCallback(new MyCallback(context,token, ws, WebSoketManger.this) {
                        @Override
                        public void onLoginResult(String isSuccess) {
                            super.onLoginResult(isSuccess);
                            if (MyStringUtil.isEqual("1", isSuccess)) {
                                if (callback != null)
                                    callback.onLoginSucceeded();
                            } else {
                                if (callback != null)
                                    callback.onLoginFailed();
                            }
                        }
                    });

                }
            }
        });
    }

    //连接与登录状态回调
    public interface Callback {
        void onConnected();

        void onConnectFailed();

        void onLoginSucceeded();

        void onLoginFailed();

    }


    /**
     * Set before the connection is made (getInstance with isLogin), so no event is missed.
     */
    public static void setCallback(Callback callback) {
        WebSoketManger.callback = callback;
    }

    public String getToken() {
        return token;
    }

    public WebSocket getSocket() {
        return socket;
    }

    public void setSocket(WebSocket socket) {
        this.socket = socket;
    }


    public HashMap<String, HashMap<String, String>> getOnlineUsers() {
        return onlineUsers;
    }

    public void setOnlineUsers(HashMap<String, HashMap<String, String>> onlineUsers) {
        this.onlineUsers = onlineUsers;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public LinkedHashMap<String, ArrayList<MessageContent>> getChatMessages() {
        return chatMessages;
    }

    public void setChatMessages(LinkedHashMap<String, ArrayList<MessageContent>> chatMessages) {
        this.chatMessages = chatMessages;
    }

    public HashMap<String, String> getUnreadCounts() {
        return unreadCounts;
    }

    public void setUnreadCounts(HashMap<String, String> unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    /**
     * 销毁WebSocketManager实例，并关闭它的连接。
     */
    public static void destroy() {
        // The static token and callback are left untouched, so a later getInstance(Context)
        // reconnects with the old token.
        if (instance != null) {
            if (instance.socket != null) {
                instance.socket.close();
            }
            instance = null;
        }
    }


}
