/*
 * Decodes each binary frame arriving on the chat WebSocket into a ChatMessage and routes it by
 * message type. Chat messages update the shared WebSoketManger state first, appending to
 * per-conversation message lists and raising per-conversation unread counts, and then the
 * onChatMessage hook runs. A successful login reply sets the manager's status and sends two
 * follow-up requests over the same socket. Other reply types go straight to hook methods that do
 * nothing here, so their behaviour comes from subclasses such as the one WebSoketManger attaches.
 * Outgoing frames use the incoming layout: a big-endian int length followed by the protobuf bytes.
 */
package com.velvenor.manageproject.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.entity.ChatLoginSuccess;
import com.velvenor.manageproject.entity.ChatMsg.ChatMessage;
import com.velvenor.manageproject.entity.ChatMsg.ClientType;
import com.velvenor.manageproject.entity.ChatMsg.MessageContent;
import com.velvenor.manageproject.entity.ChatMsg.MessageType;
import com.velvenor.manageproject.entity.ChatUnReadCount;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.WebSocket;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class MyCallback implements DataCallback {
    /**
     * Session token written into every request frame this callback sends.
     */
    private String token;
    /**
     * Socket the frames arrive on and where follow-up requests are written.
     */
    private WebSocket socket;
    /**
     * Manager whose maps and status this callback reads, mutates and stores back.
     */
    private WebSoketManger manager;
    private Context context;

    public MyCallback(Context context,String token, WebSocket socket, WebSoketManger manager) {
        this.token = token;
        this.socket = socket;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onDataAvailable(DataEmitter dataEmitter, ByteBufferList bb) {
        // Copies everything currently buffered and treats the whole copy as exactly one frame, so
        // each delivery must hold one complete frame.
        final byte[] array = bb.getBytes(bb.remaining());

        // Only a malformed protobuf body is caught, and it is just printed, so the frame is
        // dropped with no state changed. The type is compared against each reply type in turn, so
        // exactly one branch runs for a known type and none runs for an unknown one.
        try {
            // Each frame is a 4-byte length followed by the message, as the app sends them.
            ChatMessage message = ChatMessage.parseFrom(ByteBuffer.wrap(array, 4, array.length - 4));
            //聊天消息
            if (message.getMsgType() == MessageType.CHATMSG) {
                final MessageContent content = message.getMsgPayload();
                int groupFlag = content.getIsGroupChat();
                String speakerId = content.getSpeakerId();
                String audienceId = content.getAudienceId();
                // Maps a conversation key to its messages in arrival order. The manager's own map
                // is mutated in place, and a new one is made only when the manager holds none.
                LinkedHashMap<String, ArrayList<MessageContent>> chatMessages;
                if (manager.getChatMessages() == null) {
                    chatMessages = new LinkedHashMap<>();
                } else {
                    chatMessages = manager.getChatMessages();
                }
                 //本组的消息   自己登录发的消息
                if (groupFlag == 1 && MyStringUtil.isEqual("org", audienceId) || groupFlag == 1 && MyStringUtil.isEqual(CurrentUser.newInstance(context).getName(), speakerId)) {
                    // Appends to the existing list for this key or starts a one-element list; the
                    // put after add stores back the same list object.
                    if (chatMessages.containsKey(audienceId)) {
                        ArrayList<MessageContent> messageContents = chatMessages.get(audienceId);
                        messageContents.add(content);
                        chatMessages.put(audienceId, messageContents);
                    } else {
                        ArrayList<MessageContent> cts = new ArrayList<>();
                        cts.add(content);
                        chatMessages.put(audienceId, cts);
                    }
                }

                //对话（单聊）  发出  接收
                if (groupFlag == 0) {
                    // One-to-one chat is keyed by the other party: by audienceId when the current
                    // user spoke, and by speakerId when the current user was addressed. If the
                    // current user is "a", a message from a to b and b's reply both land under
                    // "b".
                    if (MyStringUtil.isEqual(CurrentUser.newInstance(context).getName(),speakerId)) {
                        if (chatMessages.containsKey(audienceId)) {
                            ArrayList<MessageContent> messageContents = chatMessages.get(audienceId);
                            messageContents.add(content);
                            chatMessages.put(audienceId, messageContents);
                        } else {
                            ArrayList<MessageContent> cts = new ArrayList<>();
                            cts.add(content);
                            chatMessages.put(audienceId, cts);
                        }
                    }
                    if (MyStringUtil.isEqual(CurrentUser.newInstance(context).getName(),audienceId)) {
                        if (chatMessages.containsKey(speakerId)) {
                            ArrayList<MessageContent> messageContents = chatMessages.get(speakerId);
                            messageContents.add(content);
                            chatMessages.put(speakerId, messageContents);
                        } else {
                            ArrayList<MessageContent> cts = new ArrayList<>();
                            cts.add(content);
                            chatMessages.put(speakerId, cts);
                        }
                    }

                }
                // Storing the map back matters only when it was created above.
                manager.setChatMessages(chatMessages);
                // Unread counts are decimal strings keyed like the conversations. A missing key
                // starts at "1"; otherwise the number is parsed and incremented, so "3" becomes
                // "4".
                HashMap<String, String> unreadCounts = manager.getUnreadCounts();
                //未读消息
                if (groupFlag == 1) {
                    // Every group message counts toward the group's unread total, including those
                    // the current user sent.
                    if (unreadCounts.containsKey(audienceId)) {
                        String newcount = String.valueOf(Integer.parseInt(unreadCounts.get(audienceId)) + 1);
                        unreadCounts.put(audienceId, newcount);
                    } else {
                        unreadCounts.put(audienceId, String.valueOf(1));
                    }
                } else {
                    // One-to-one messages the current user sent are not counted; all others count
                    // under the sender.
                    if (!MyStringUtil.isEqual(CurrentUser.newInstance(context).getName(),speakerId)) {
                        if (unreadCounts.containsKey(speakerId)) {
                            String newcount = String.valueOf(Integer.parseInt(unreadCounts.get(speakerId)) + 1);
                            unreadCounts.put(speakerId, newcount);
                        } else {
                            unreadCounts.put(speakerId, String.valueOf(1));
                        }
                    }
                }
                manager.setUnreadCounts(unreadCounts);
                // The hook runs after both maps are updated, so an override already finds the new
                // message stored.
                onChatMessage(content);
            }

            //获取未读消息回复
            if (message.getMsgType() == MessageType.GETUNREADMSGRES) {
                onGetUnreadMsgResponse(message);
            }

            //历史消息回复
            if (message.getMsgType() == MessageType.HISMSGRES) {
                onHisMsgResponse(message);
            }

            //登录通知
            if (message.getMsgType() == MessageType.LOGINRES) {
                // extradata carries the login reply as JSON; isSuccess is the string "1" on
                // success.
                ChatLoginSuccess chatLoginSuccess = new Gson().fromJson(message.getExtradata(), ChatLoginSuccess.class);
                LogUtil.debug("登录信息===" + new Gson().toJson(chatLoginSuccess));
                // The hook runs before the status changes below, so WebSoketManger's override
                // fires its callback while the status still reads STATE_CONNECTED.
                onLoginResult(chatLoginSuccess.getIsSuccess());
                if (MyStringUtil.isEqual("1", chatLoginSuccess.getIsSuccess())) {
                    // The two follow-up requests go out only after a successful login. On failure
                    // the manager returns to STATE_IDLE and nothing more is sent.
                    manager.setStatus(WebSoketManger.STATE_LOGGED_IN);
                    requestOnlineUsers();//获取在线用户
                    requestUnreadMessages(); //获取未读消息
                } else {
                    manager.setStatus(WebSoketManger.STATE_IDLE);
                }
            }

            //返回在线人员消息
            if (message.getMsgType() == MessageType.ONLINEUSERSRES) {
                // extradata is a JSON object whose values are themselves JSON strings, mapping
                // user id to user fields. Each entry is parsed and merged into the manager's
                // existing map, so users absent from this reply stay listed.
                HashMap<String, String> users = MyUtils.parseJsonToMap(message.getExtradata());
                HashMap<String, HashMap<String, String>> onlineUser = manager.getOnlineUsers();
                for (String userid : users.keySet()) {
                    String userJson = users.get(userid);
                    onlineUser.put(userid, MyUtils.parseJsonToMap(userJson));
                }
                manager.setOnlineUsers(onlineUser);
                // The hook receives the raw JSON, not the merged map.
                onOnlineUsersResult(message.getExtradata());
            }

            //获取群组回复
            if (message.getMsgType() == MessageType.GETGROUPSRES) {
                onGetGroupsResponse(message);
            }

            //创建群组回复
            if (message.getMsgType() == MessageType.CREATEGROUPRES) {
                onCreateGroupResponse(message);
            }

            //获得群组成员
            if (message.getMsgType() == MessageType.GETGROUPUSERSRES) {
                onGetGroupUsersResponse(message);
            }

            //解散群组
            if (message.getMsgType() == MessageType.DELGROUPRES) {
                onDelGroupResponse(message);
            }

            //获得资源
            if (message.getMsgType() == MessageType.GET_RESOURCE_RES) {
                onGetResourceResponse(message);
            }

            //资源上传回复
            if (message.getMsgType() == MessageType.RESOURCE_UPLOADRES) {
                onResourceUploadResponse(message);
            }

            //资源下载回复
            if (message.getMsgType() == MessageType.DOWN_RESOURCE_RES) {
                onDownResourceResponse(message);
            }

            //资源删除回复

            if (message.getMsgType() == MessageType.DEL_RESOURCE_RES) {
                onDelResourceResponse(message);
            }

            // UNREADMSGRES goes to onUnreadCountResponse, the only reply hook with a body here.
            if (message.getMsgType() == MessageType.UNREADMSGRES) {
                onUnreadCountResponse(message);

            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook. WebSoketManger's anonymous subclass overrides it to report login success or
     * failure.
     */
    public void onLoginResult(String isSuccess) {

    }

    //在线人员列表返回
    public void onOnlineUsersResult(String extradata) {

    }

    //消息显示
    public void onChatMessage(MessageContent messageContent) {

    }

    /**
     * These reply hooks only receive the decoded message, and none of them touches the manager's
     * state.
     */
    public void onGetUnreadMsgResponse(ChatMessage message) {

    }

    public void onHisMsgResponse(ChatMessage message) {

    }

    //获取群组返回
    public void onGetGroupsResponse(ChatMessage message) {

    }

    //获取群成员返回
    public void onGetGroupUsersResponse(ChatMessage message) {

    }

    //解散群返回
    public void onDelGroupResponse(ChatMessage message) {

    }

    //创建群返回
    public void onCreateGroupResponse(ChatMessage message) {

    }

    //获取资源
    public void onGetResourceResponse(ChatMessage message) {

    }

    //上传资源回复
    public void onResourceUploadResponse(ChatMessage message) {

    }

    //下载资源
    public void onDownResourceResponse(ChatMessage message) {

    }

    //删除资源
    public void onDelResourceResponse(ChatMessage message) {

    }

    /**
     * 请求在线人员
     */
    private void requestOnlineUsers() {
        // Builds a frame carrying only the token, client type and message type, then prefixes the
        // body length as a big-endian int. A 20-byte body goes out as 24 bytes, the first four
        // being the int 20.
        ChatMessage.Builder chatMessage = ChatMessage.newBuilder();
        chatMessage.setToken(token);
        chatMessage.setCType(ClientType.ANDROID);
        chatMessage.setMsgType(MessageType.ONLINEUSERS);
        byte[] data = chatMessage.build().toByteArray();
        int length = data.length;
        ByteBuffer buffer = ByteBuffer.allocate(length + 4);
        buffer.putInt(length);
        buffer.put(data);
        buffer.flip();
        LogUtil.debug("获取在线人员发送===");
        // array() returns the whole backing array, which allocate sized to exactly length + 4, so
        // the flip does not change what is sent.
        socket.send(buffer.array());
    }

    /**
     * 请求未读消息
     */
    private void requestUnreadMessages() {
        // Same frame layout as requestOnlineUsers, but with the UNREADMSG type and no log line.
        ChatMessage.Builder chatMessage = ChatMessage.newBuilder();
        chatMessage.setToken(token);
        chatMessage.setCType(ClientType.ANDROID);
        chatMessage.setMsgType(MessageType.UNREADMSG);
        byte[] data = chatMessage.build().toByteArray();
        int length = data.length;
        ByteBuffer buffer = ByteBuffer.allocate(length + 4);
        buffer.putInt(length);
        buffer.put(data);
        buffer.flip();
        socket.send(buffer.array());
    }
    //返回未读消息数
    public void onUnreadCountResponse(ChatMessage message) {
        String response = message.getExtradata();
        // extradata is a JSON array of ChatUnReadCount; each SPID becomes a key holding its COUNT
        // string.
        ChatUnReadCount[] chatUnReadCountArr = new Gson().fromJson(response, ChatUnReadCount[].class);
        HashMap<String, String> counts = new HashMap<>();
        for (ChatUnReadCount unReadCount : chatUnReadCountArr) {
            counts.put(unReadCount.getSPID(), unReadCount.getCOUNT());
        }
        // Replaces the whole map, discarding counts built up from chat messages before this reply.
        // Later chat messages increment the new map.
        manager.setUnreadCounts(counts);
    }

}
