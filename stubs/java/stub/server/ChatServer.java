/*
 * Every binary frame is handled under the server's lock: the 4-byte length is skipped, the
 * ChatMessage is parsed, and LOGIN binds the matching user row to the connection in users until
 * onClose removes it. Frames from a connection with no bound user, and text frames, are dropped
 * without a reply. The file list is the store's live chatFiles list, so uploads and deletes here
 * also change what the HTTP store holds. File bytes live only in payloads, keyed by file id and
 * seeded from each row's content. start returns after onStart or after ten seconds, whichever
 * comes first.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.velvenor.manageproject.entity.ChatMsg.ChatMessage;
import com.velvenor.manageproject.entity.ChatMsg.ChatResource;
import com.velvenor.manageproject.entity.ChatMsg.FileInfo;
import com.velvenor.manageproject.entity.ChatMsg.MessageType;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the chat server: a websocket on 127.0.0.1 speaking ChatMsg frames (a 4-byte
 * big-endian length, then one ChatMessage). LOGIN takes the token Base64("name:password") and checks
 * it against the users of the stub's store; a logged-in connection gets the online users, its unread
 * counts and groups (tables chatGroups: id, roomName, members, unread) and a group's files (table
 * chatFiles: id, owner, fileName, content), listed, uploaded, downloaded and deleted in memory.
 */
public class ChatServer extends WebSocketServer {
    private final StubServer store;
    private final Gson gson = new Gson();
    private final Map<WebSocket, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, byte[]> payloads = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public ChatServer(StubServer store, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.store = store;
        setReuseAddr(true);
        for (JsonObject f : store.rows("chatFiles"))
            payloads.put(f.get("id").getAsString(), f.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    /** Starts a chat server for the stub's store (port 0 = a free port) and waits until it listens. */
    public static ChatServer start(StubServer store, int port) throws InterruptedException {
        ChatServer s = new ChatServer(store, port);
        s.start();
        s.started.await(10, TimeUnit.SECONDS);
        return s;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public synchronized void onMessage(WebSocket conn, ByteBuffer frame) {
        try {
            frame.getInt();
            ChatMessage m = ChatMessage.parseFrom(frame);
            JsonObject user = users.get(conn);
            if (m.getMsgType() == MessageType.LOGIN) {
                user = login(m.getToken());
                if (user != null) users.put(conn, user);
                send(conn, reply(MessageType.LOGINRES, "{\"isSuccess\":\"" + (user == null ? "0" : "1") + "\"}"));
                return;
            }
            if (user == null) return;
            Map<String, String> args = m.getExtradata().isEmpty() ? new HashMap<>() : gson.fromJson(m.getExtradata(), HashMap.class);
            String name = user.get("username").getAsString();
            List<JsonObject> files = store.rows("chatFiles");
            switch (m.getMsgType()) {
                case ONLINEUSERS: {
                    JsonObject online = new JsonObject();
                    for (JsonObject u : users.values()) online.addProperty(u.get("username").getAsString(), "{\"userName\":\"" + u.get("userName").getAsString() + "\"}");
                    send(conn, reply(MessageType.ONLINEUSERSRES, online.toString()));
                    break;
                }
                case UNREADMSG:
                case GETGROUPS: {
                    JsonArray out = new JsonArray();
                    for (JsonObject g : store.rows("chatGroups")) {
                        if (!("," + g.get("members").getAsString() + ",").contains("," + name + ",")) continue;
                        JsonObject o = new JsonObject();
                        if (m.getMsgType() == MessageType.GETGROUPS) {
                            o.add("id", g.get("id"));
                            o.add("roomName", g.get("roomName"));
                        } else if (!"0".equals(g.get("unread").getAsString())) {
                            o.add("SPID", g.get("id"));
                            o.add("COUNT", g.get("unread"));
                        } else continue;
                        out.add(o);
                    }
                    send(conn, reply(m.getMsgType() == MessageType.GETGROUPS ? MessageType.GETGROUPSRES : MessageType.UNREADMSGRES, out.toString()));
                    break;
                }
                case GET_RESOURCE: {
                    JsonArray out = new JsonArray();
                    for (JsonObject f : files)
                        if (f.get("owner").getAsString().equals(args.get("owner"))) {
                            JsonObject o = new JsonObject();
                            o.add("id", f.get("id"));
                            o.add("fileName", f.get("fileName"));
                            out.add(o);
                        }
                    send(conn, reply(MessageType.GET_RESOURCE_RES, out.toString()));
                    break;
                }
                case RESOURCE_UPLOAD: {
                    for (FileInfo f : m.getResource().getFilesList()) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", UUID.randomUUID().toString());
                        row.addProperty("owner", m.getResource().getOwner());
                        row.addProperty("fileName", f.getFileName());
                        files.add(row);
                        payloads.put(row.get("id").getAsString(), f.getFilePayLoad().toByteArray());
                    }
                    send(conn, reply(MessageType.RESOURCE_UPLOADRES, m.getResource().getFilesCount() > 0 ? "1" : "0"));
                    break;
                }
                case DOWN_RESOURCE: {
                    // An unknown file comes back without content.
                    JsonObject f = find(files, args.get("fileIds"));
                    byte[] data = f == null ? new byte[0] : payloads.get(args.get("fileIds"));
                    FileInfo info = FileInfo.newBuilder().setFileName(f == null ? "" : f.get("fileName").getAsString())
                            .setFilePayLoad(ByteString.copyFrom(data)).build();
                    send(conn, reply(MessageType.DOWN_RESOURCE_RES, "").toBuilder()
                            .setResource(ChatResource.newBuilder().addFiles(info)).build());
                    break;
                }
                case DEL_RESOURCE: {
                    boolean removed = files.remove(find(files, args.get("fileIds")));
                    payloads.remove(String.valueOf(args.get("fileIds")));
                    send(conn, reply(MessageType.DEL_RESOURCE_RES, removed ? "1" : "0"));
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JsonObject login(String token) {
        String[] np = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8).split(":", 2);
        for (JsonObject u : store.rows("users"))
            if (np.length == 2 && u.get("username").getAsString().equals(np[0]) && u.get("password").getAsString().equals(np[1]))
                return u;
        return null;
    }

    private static JsonObject find(List<JsonObject> rows, String id) {
        for (JsonObject r : rows) if (r.get("id").getAsString().equals(id)) return r;
        return null;
    }

    private static ChatMessage reply(MessageType type, String extradata) {
        return ChatMessage.newBuilder().setMsgType(type).setExtradata(extradata).build();
    }

    private static void send(WebSocket conn, ChatMessage m) {
        byte[] data = m.toByteArray();
        conn.send(ByteBuffer.allocate(data.length + 4).putInt(data.length).put(data).array());
    }
}
