/*
 * Shows, uploads, deletes and downloads the attachments of one chat group over the chat websocket.
 * Each request method builds a protobuf ChatMessage with the session token, the Android client
 * type and a message type. It frames the message with a four-byte length prefix and sends it on
 * the shared socket after showing a progress dialog. The overridden response hooks turn each reply
 * into a Message for the handler, which closes the dialog and then updates the list or shows a
 * toast. After a successful upload or delete the list is requested again, so the screen ends on
 * the server's current list.
 */
package com.velvenor.manageproject.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.ChatFileAdapter;
import com.velvenor.manageproject.base.MyListView;
import com.velvenor.manageproject.entity.ChatFileItem;
import com.velvenor.manageproject.entity.ChatGroup;
import com.velvenor.manageproject.entity.ChatMsg;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ChatFileListFragment extends WebsoketChatBaseFragment {
    private ChatFileAdapter adapter;
    private ChatGroup chatGroup;
    private ArrayList<ChatFileItem> fileItems;
    @BindView(R.id.iv_attach_file)
    ImageView mIvAttachFile;
    @BindView(R.id.lv_file)
    MyListView mLvFile;
    /**
     * Message codes that tell the handler which kind of reply a Message carries; each response
     * hook sets one of them.
     */
    private int listWhat = 1;
    private int uploadWhat = 2;
    private int deleteWhat = 3;
    private int downloadWhat = 4;
    @SuppressLint({"HandlerLeak"})
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            MyUtils.dismissProgress();
            if (message.what == ChatFileListFragment.this.listWhat) {
                // Each list reply replaces fileItems and builds a new adapter around it, so the
                // remove callback below acts on the list currently shown.
                ChatFileListFragment.this.fileItems = (ArrayList) message.obj;
                ChatFileListFragment.this.adapter = new ChatFileAdapter(ChatFileListFragment.this.mActivity, ChatFileListFragment.this.fileItems, new ChatFileAdapter.Callback() {
                    @Override
                    public void onFileRemove(ChatFileItem chatFileItem) {
                        // A removal sends the delete request and drops the item locally at once.
                        // The delete reply then requests the list again, which replaces this local
                        // change with the server's list.
                        if (chatFileItem != null) {
                            ChatFileListFragment.this.deleteFile(chatFileItem.getId());
                            ChatFileListFragment.this.fileItems.remove(chatFileItem);
                            ChatFileListFragment.this.adapter.notifyDataSetChanged();
                        }
                    }
                });
                ChatFileListFragment.this.mLvFile.setAdapter(ChatFileListFragment.this.adapter);
                ChatFileListFragment.this.adapter.notifyDataSetChanged();
            }
            if (message.what == ChatFileListFragment.this.uploadWhat) {
                // The server answers with the text "1" in extradata on success; any other value
                // shows the failure toast.
                if (MyStringUtil.isEqual("1", (String) message.obj)) {
                    ToastUtil.showToast("文件上传成功！");
                    ChatFileListFragment.this.requestFileList();
                } else {
                    ToastUtil.showToast("文件上传失败！");
                }
            }
            if (message.what == ChatFileListFragment.this.deleteWhat) {
                if (MyStringUtil.isEqual("1", (String) message.obj)) {
                    ToastUtil.showToast("文件删除成功！");
                    ChatFileListFragment.this.requestFileList();
                } else {
                    ToastUtil.showToast("文件删除失败！");
                }
            }
            if (message.what == ChatFileListFragment.this.downloadWhat) {
                ToastUtil.showToast((String) message.obj);
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        // Any item that is not a ChatGroup falls back to an empty group, and that group's id is
        // then sent as the owner in every request.
        this.chatGroup = this.mBaseParams.getItem() instanceof ChatGroup ? (ChatGroup) this.mBaseParams.getItem() : new ChatGroup();
        this.fileItems = new ArrayList<>();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_chat_file_list;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        setTitleCustom("附件");
        // The reply must reach this screen's callback, which onStart would register only later.
        registerCallback();
        requestFileList();
        this.mLvFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatFileItem chatFileItem = (ChatFileItem) ChatFileListFragment.this.adapter.getItem(position);
                if (chatFileItem != null) {
                    // The file is looked for in the app file directory under the last path segment
                    // of its server name. saveFile writes under the same name, so a file that was
                    // downloaded before opens from disk and only missing files are downloaded
                    // again.
                    File file = new File(FileUtil.getFileDir(), ChatFileListFragment.localFileName(chatFileItem.getFileName()));
                    if (file.exists()) {
                        Intent intent = FileUtil.getOpenFileIntent(file);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ChatFileListFragment.this.startActivity(intent);
                        return;
                    }
                    ChatFileListFragment.this.downloadFile(chatFileItem.getId());
                }
            }
        });
        this.mIvAttachFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatFileListFragment.this.showDialog(ExtraUpLoadDialogFragment.newInstance("", ExtraUpLoadDialogFragment.TYPE_FILE).setCallback(new ExtraUpLoadDialogFragment.Callback() {
                    @Override
                    public void onFileSelected(String tag, String path, int type) {
                        // An empty path means nothing was picked, so no upload is sent.
                        if (!MyStringUtil.isEmpty(path)) {
                            ChatFileListFragment.this.uploadFile(path);
                        }
                    }
                }));
            }
        });
    }

    /**
     * Sends one file, read whole into memory, as a RESOURCE_UPLOAD owned by this group. If reading
     * fails, the stack trace is printed and the message goes out without a payload.
     */
    private void uploadFile(String filePath) {
        ChatMsg.ChatMessage.Builder newBuilder = ChatMsg.ChatMessage.newBuilder();
        newBuilder.setToken(token);
        newBuilder.setCType(ChatMsg.ClientType.ANDROID);
        newBuilder.setMsgType(ChatMsg.MessageType.RESOURCE_UPLOAD);
        ChatMsg.ChatResource.Builder resourceBuilder = ChatMsg.ChatResource.newBuilder();
        resourceBuilder.setOwner(this.chatGroup.getId());
        ChatMsg.FileInfo.Builder fileBuilder = ChatMsg.FileInfo.newBuilder();
        fileBuilder.setFileName(FileUtil.getFileName(filePath));
        try {
            fileBuilder.setFilePayLoad(ByteString.readFrom(new FileInputStream(filePath)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        resourceBuilder.addFiles(fileBuilder.build());
        newBuilder.setResource(resourceBuilder.build());
        ChatMsg.ChatMessage message = newBuilder.build();
        byte[] byteArray = message.toByteArray();
        int length = byteArray.length;
        // Frame: 4-byte length prefix followed by the serialized message
        ByteBuffer buffer = ByteBuffer.allocate(byteArray.length + 4);
        // ByteBuffer writes the length big-endian: a 300-byte message becomes a 304-byte frame
        // that starts with the bytes 00 00 01 2C.
        buffer.putInt(length);
        buffer.put(byteArray);
        ((Buffer) buffer).flip();
        MyUtils.showDefaultProgress(getActivity());
        // The whole backing array is sent, and it is exactly the frame because the buffer was
        // allocated to the frame's size.
        socket.send(buffer.array());
    }

    /**
     * Asks for the files of this group. The owner id travels as JSON in extradata, for example
     * {"owner":"g1"}, and the reply arrives in onGetResourceResponse.
     */
    private void requestFileList() {
        ChatMsg.ChatMessage.Builder newBuilder = ChatMsg.ChatMessage.newBuilder();
        newBuilder.setToken(token);
        newBuilder.setCType(ChatMsg.ClientType.ANDROID);
        newBuilder.setMsgType(ChatMsg.MessageType.GET_RESOURCE);
        HashMap hashMap = new HashMap();
        hashMap.put("owner", this.chatGroup.getId());
        newBuilder.setExtradata(new Gson().toJson(hashMap));
        ChatMsg.ChatMessage message = newBuilder.build();
        byte[] byteArray = message.toByteArray();
        int length = byteArray.length;
        ByteBuffer buffer = ByteBuffer.allocate(byteArray.length + 4);
        buffer.putInt(length);
        buffer.put(byteArray);
        ((Buffer) buffer).flip();
        MyUtils.showDefaultProgress(getActivity());
        socket.send(buffer.array());
    }

    /**
     * Deletes one file by id, sent as the fileIds entry of the JSON extradata. The reply arrives
     * in onDelResourceResponse.
     */
    private void deleteFile(String fileId) {
        ChatMsg.ChatMessage.Builder newBuilder = ChatMsg.ChatMessage.newBuilder();
        newBuilder.setToken(token);
        newBuilder.setCType(ChatMsg.ClientType.ANDROID);
        newBuilder.setMsgType(ChatMsg.MessageType.DEL_RESOURCE);
        HashMap hashMap = new HashMap();
        hashMap.put("fileIds", fileId);
        newBuilder.setExtradata(new Gson().toJson(hashMap));
        ChatMsg.ChatMessage message = newBuilder.build();
        byte[] byteArray = message.toByteArray();
        int length = byteArray.length;
        ByteBuffer buffer = ByteBuffer.allocate(byteArray.length + 4);
        buffer.putInt(length);
        buffer.put(byteArray);
        ((Buffer) buffer).flip();
        MyUtils.showDefaultProgress(getActivity());
        socket.send(buffer.array());
    }

    /**
     * Asks the server for the bytes of one file; the reply arrives in onDownResourceResponse.
     */
    private void downloadFile(String fileId) {
        ChatMsg.ChatMessage.Builder newBuilder = ChatMsg.ChatMessage.newBuilder();
        newBuilder.setToken(token);
        newBuilder.setCType(ChatMsg.ClientType.ANDROID);
        newBuilder.setMsgType(ChatMsg.MessageType.DOWN_RESOURCE);
        HashMap hashMap = new HashMap();
        hashMap.put("fileIds", fileId);
        newBuilder.setExtradata(new Gson().toJson(hashMap));
        ChatMsg.ChatMessage message = newBuilder.build();
        byte[] byteArray = message.toByteArray();
        int length = byteArray.length;
        ByteBuffer buffer = ByteBuffer.allocate(byteArray.length + 4);
        buffer.putInt(length);
        buffer.put(byteArray);
        ((Buffer) buffer).flip();
        MyUtils.showDefaultProgress(getActivity());
        socket.send(buffer.array());
    }

    @Override
    void onResourceUploadResponse(ChatMsg.ChatMessage chatMessage) {
        super.onResourceUploadResponse(chatMessage);
        Message message = new Message();
        message.what = this.uploadWhat;
        message.obj = chatMessage.getExtradata();
        this.handler.sendMessage(message);
    }

    @Override
    void onDownResourceResponse(ChatMsg.ChatMessage chatMessage) {
        super.onDownResourceResponse(chatMessage);
        // Only the first file of the reply is read. An empty payload is reported as a missing
        // attachment. Otherwise the bytes are saved and opened here, before the success toast is
        // queued.
        ChatMsg.FileInfo fileInfo = chatMessage.getResource().getFilesList().get(0);
        byte[] payload = fileInfo.getFilePayLoad().toByteArray();
        Message message = new Message();
        if (payload.length == 0) {
            message.obj = "附件不存在！";
        } else {
            message.obj = "附件下载成功！";
            File saveFile = saveFile(fileInfo.getFileName(), payload);
            Intent intent = FileUtil.getOpenFileIntent(saveFile);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        message.what = this.downloadWhat;
        this.handler.sendMessage(message);
    }

    /**
     * Keeps only the last path segment, so "docs/2/plan.pdf" becomes "plan.pdf" and saved files
     * land directly in the file directory.
     */
    private static String localFileName(String fileName) {
        return new File(fileName).getName();
    }

    /**
     * Writes the payload into the file directory, replacing any file with that name. On an
     * IOException the trace is printed and the File is still returned.
     */
    private File saveFile(String fileName, byte[] payload) {
        File file = new File(FileUtil.getFileDir(), localFileName(fileName));
        try {
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            try {
                outputStream.write(payload);
            } finally {
                // Closed in finally so the stream is released even when write throws.
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    void onDelResourceResponse(ChatMsg.ChatMessage chatMessage) {
        // The reply has the same shape as an upload reply: extradata holds the status text for the
        // handler.
        super.onDelResourceResponse(chatMessage);
        Message message = new Message();
        message.what = this.deleteWhat;
        message.obj = chatMessage.getExtradata();
        this.handler.sendMessage(message);
    }

    @Override
    void onGetResourceResponse(ChatMsg.ChatMessage chatMessage) {
        super.onGetResourceResponse(chatMessage);
        MyUtils.dismissProgress();
        String extradata = chatMessage.getExtradata();
        // The extradata is a JSON array of file items. Arrays.asList gives a fixed-size list, so
        // it is copied into an ArrayList, because the remove callback deletes items from it.
        ArrayList arrayList = new ArrayList(Arrays.asList(new Gson().fromJson(extradata, ChatFileItem[].class)));
        Message message = new Message();
        message.what = this.listWhat;
        message.obj = arrayList;
        this.handler.sendMessage(message);
    }
}
