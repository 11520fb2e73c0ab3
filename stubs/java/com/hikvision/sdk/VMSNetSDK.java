// Stand-in for the Hikvision iVMS mobile SDK's VMSNetSDK (com.hikvision.sdk), which is not
// served; a video platform is a device. It keeps the calls MonitorInitDialogFragment,
// MonitorDetailFragment and LocalVideoDetailFragment make, on a simulated platform:
// - Login succeeds for a well-formed http(s) address with a user name, password and MAC address;
//   the session then sees a small resource tree: control center 1 > region 2 "项目现场"
//   > cameras (names from the system property stub.vms.cameras, comma separated, default
//   "大门口,塔吊,材料堆场"; the last one is offline).
// - Live view draws stub.device.CameraScene on the SurfaceView, with sound, talkback (microphone
//   sound taken by the camera), PTZ (pan/tilt/zoom moves the scene, presets), digital zoom,
//   capture to a JPEG file and recording to a Motion-JPEG AVI file (stub.device.MjpegAvi).
// - Local playback plays such a file on the SurfaceView, with pause, seek, capture and the end
//   reported as status 256.
package com.hikvision.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hikvision.sdk.net.bean.CustomRect;
import com.hikvision.sdk.net.bean.LoginData;
import com.hikvision.sdk.net.bean.RootCtrlCenter;
import com.hikvision.sdk.net.bean.SubResourceNodeBean;
import com.hikvision.sdk.net.bean.SubResourceParam;
import com.hikvision.sdk.net.business.OnVMSNetSDKBusiness;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stub.device.CameraScene;
import stub.device.MjpegAvi;

public class VMSNetSDK {
    // Live results, as MonitorDetailFragment reads them.
    private static final int MUST_LIVE_FIRST = 1004;
    private static final int CAPTURE_SUCCESS = 1006;
    private static final int CAPTURE_FAILED = 1007;
    private static final int RECORD_FAILED = 1008;
    private static final int RECORD_STARTED = 1009;
    // Local capture results, as LocalVideoDetailFragment reads them.
    private static final int LOCAL_SD_UNUSABLE = 1005;
    private static final int LOCAL_SD_FULL = 1006;
    private static final int LOCAL_CAPTURE_FAILED = 1008;
    private static final int LOCAL_CAPTURE_SUCCESS = 1009;
    /** Local playback status: the file has been played to its end. */
    private static final int LOCAL_PLAY_FINISHED = 256;

    // PTZ commands (Hikvision PTZ command codes).
    private static final int PTZ_SET_PRESET = 8;
    private static final int PTZ_CLE_PRESET = 9;
    private static final int PTZ_ZOOM_IN = 11;
    private static final int PTZ_ZOOM_OUT = 12;
    private static final int PTZ_FOCUS_NEAR = 13;
    private static final int PTZ_FOCUS_FAR = 14;
    private static final int PTZ_IRIS_OPEN = 15;
    private static final int PTZ_IRIS_CLOSE = 16;
    private static final int PTZ_TILT_UP = 21;
    private static final int PTZ_TILT_DOWN = 22;
    private static final int PTZ_PAN_LEFT = 23;
    private static final int PTZ_PAN_RIGHT = 24;
    private static final int PTZ_PAN_AUTO = 29;
    private static final int PTZ_GOTO_PRESET = 39;

    private static final int NODE_CONTROL_CENTER = 1;
    private static final int NODE_REGION = 2;
    private static final int NODE_CAMERA = 3;
    private static final int ROOT_ID = 1;
    private static final int REGION_ID = 2;

    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    private final ExecutorService platform = Executors.newSingleThreadExecutor();
    private volatile LoginData loginData = null;
    private final Map<Integer, Camera> cameras = new HashMap<>();          // by camera node id
    private final Map<Integer, LiveChannel> channels = new HashMap<>();    // by play channel
    private final Map<Integer, Boolean> audioWanted = new HashMap<>();     // by play channel
    private LocalPlayer localPlayer = null;

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }

    // ---- platform --------------------------------------------------------------------------

    public void Login(final String url, final String userName, final String password,
                      final String macAddress, final OnVMSNetSDKBusiness callback) {
        platform.execute(new Runnable() {
            @Override
            public void run() {
                String host = null;
                String scheme = null;
                try {
                    URI uri = new URI(url);
                    host = uri.getHost();
                    scheme = uri.getScheme();
                } catch (Exception e) {
                    // not an address
                }
                if (host == null || !("http".equals(scheme) || "https".equals(scheme))
                        || isEmpty(userName) || isEmpty(password) || isEmpty(macAddress)) {
                    loginData = null;
                    callback.onFailure();
                    return;
                }
                synchronized (VMSNetSDK.this) {
                    loginData = new LoginData(userName, url, UUID.randomUUID().toString());
                    buildCameras();
                }
                callback.onSuccess(loginData);
            }
        });
    }

    public void getRootCtrlCenterInfo(int curPage, int sysType, int numPerPage,
                                      final OnVMSNetSDKBusiness callback) {
        platform.execute(new Runnable() {
            @Override
            public void run() {
                if (loginData == null) {
                    callback.onFailure();
                    return;
                }
                callback.onSuccess(new RootCtrlCenter(ROOT_ID, String.valueOf(NODE_CONTROL_CENTER)));
            }
        });
    }

    /** One page (curPage from 1, numPerPage nodes) of the children of a node. */
    public void getSubResourceList(final int curPage, final int numPerPage, int sysType,
                                   final int parentNodeType, final String parentId,
                                   final OnVMSNetSDKBusiness callback) {
        platform.execute(new Runnable() {
            @Override
            public void run() {
                if (loginData == null || curPage < 1 || numPerPage < 1) {
                    callback.onFailure();
                    return;
                }
                List<SubResourceNodeBean> children = new ArrayList<>();
                String root = String.valueOf(ROOT_ID);
                String region = String.valueOf(REGION_ID);
                if (parentNodeType == NODE_CONTROL_CENTER && root.equals(parentId)) {
                    children.add(new SubResourceNodeBean(REGION_ID, "项目现场", NODE_REGION, 1, "region-" + REGION_ID));
                } else if (parentNodeType == NODE_REGION && region.equals(parentId)) {
                    synchronized (VMSNetSDK.this) {
                        for (Camera camera : cameras.values()) {
                            children.add(camera.node);
                        }
                    }
                    java.util.Collections.sort(children, new java.util.Comparator<SubResourceNodeBean>() {
                        @Override
                        public int compare(SubResourceNodeBean a, SubResourceNodeBean b) {
                            return a.getId() - b.getId();
                        }
                    });
                }
                int from = Math.min(children.size(), (curPage - 1) * numPerPage);
                int to = Math.min(children.size(), from + numPerPage);
                callback.onSuccess(new SubResourceParam(new ArrayList<>(children.subList(from, to))));
            }
        });
    }

    /** A logged-in user may watch every online camera of the tree. */
    public synchronized boolean checkLivePermission(SubResourceNodeBean node) {
        return loginData != null && node != null && node.getNodeType() == NODE_CAMERA
                && cameras.containsKey(node.getId());
    }

    private void buildCameras() {
        cameras.clear();
        String names = System.getProperty("stub.vms.cameras", "大门口,塔吊,材料堆场");
        String[] list = names.split(",");
        int id = REGION_ID + 1;
        for (int i = 0; i < list.length; i++) {
            String name = list[i].trim();
            if (name.length() == 0) {
                continue;
            }
            boolean online = list.length == 1 || i < list.length - 1;
            SubResourceNodeBean node = new SubResourceNodeBean(id, name, NODE_CAMERA, online ? 1 : 0,
                    String.format("%020d", id));
            cameras.put(id, new Camera(node));
            id++;
        }
    }

    private synchronized Camera cameraBySysCode(String sysCode) {
        for (Camera camera : cameras.values()) {
            if (camera.node.getSysCode().equals(sysCode)) {
                return camera;
            }
        }
        return null;
    }

    // ---- live view -------------------------------------------------------------------------

    /**
     * Starts live view of the camera sysCode on channelNo, drawn on surfaceView. streamType 1 is
     * the main stream (640x360, 15 fps), 2 the sub stream (480x270, 12 fps), others 320x180 at
     * 10 fps. The callback gets onSuccess once the first picture is drawn.
     */
    public boolean startLiveOpt(int channelNo, String sysCode, SurfaceView surfaceView, int streamType,
                                OnVMSNetSDKBusiness callback) {
        stopLiveOpt(channelNo);
        Camera camera = loginData == null ? null : cameraBySysCode(sysCode);
        if (camera == null || camera.node.getIsOnline() != 1 || surfaceView == null) {
            callback.onFailure();
            return false;
        }
        LiveChannel channel = new LiveChannel(channelNo, camera, surfaceView.getHolder(), streamType, callback);
        synchronized (this) {
            channels.put(channelNo, channel);
        }
        channel.start();
        return true;
    }

    public boolean stopLiveOpt(int channelNo) {
        LiveChannel channel;
        synchronized (this) {
            channel = channels.remove(channelNo);
        }
        if (channel == null) {
            return false;
        }
        channel.stop();
        return true;
    }

    private synchronized LiveChannel channel(int channelNo) {
        return channels.get(channelNo);
    }

    private synchronized boolean isAudioWanted(int channelNo) {
        Boolean wanted = audioWanted.get(channelNo);
        return wanted != null && wanted;
    }

    /** Sound of channelNo on: it plays whenever live view runs there. */
    public boolean startLiveAudioOpt(int channelNo) {
        if (loginData == null) {
            return false;
        }
        synchronized (this) {
            audioWanted.put(channelNo, true);
        }
        return true;
    }

    public boolean stopLiveAudioOpt(int channelNo) {
        synchronized (this) {
            audioWanted.put(channelNo, false);
        }
        return true;
    }

    /** Number of talk channels of the camera on channelNo; 0 without live view. */
    public int getTalkChannelsOpt(int channelNo) {
        LiveChannel channel = channel(channelNo);
        return channel == null ? 0 : channel.camera.talkChannels;
    }

    public void openLiveTalkOpt(int channelNo, int talkChannel, OnVMSNetSDKBusiness callback) {
        LiveChannel channel = channel(channelNo);
        if (channel == null || talkChannel < 1 || talkChannel > channel.camera.talkChannels
                || !channel.startTalk()) {
            callback.onFailure();
            return;
        }
        callback.onSuccess(null);
    }

    public boolean closeLiveTalkOpt(int channelNo) {
        LiveChannel channel = channel(channelNo);
        return channel != null && channel.stopTalk();
    }

    /** Saves the picture on screen of channelNo as a JPEG file name in folder dir. */
    public int captureLiveOpt(int channelNo, String dir, String name) {
        LiveChannel channel = channel(channelNo);
        if (channel == null) {
            return MUST_LIVE_FIRST;
        }
        Bitmap frame = channel.snapshot();
        if (frame == null) {
            return CAPTURE_FAILED;
        }
        try {
            writeJpeg(frame, new File(dir, name));
            return CAPTURE_SUCCESS;
        } catch (IOException e) {
            return CAPTURE_FAILED;
        }
    }

    /** Records channelNo's live picture into the video file name in folder dir. */
    public int startLiveRecordOpt(int channelNo, String dir, String name) {
        LiveChannel channel = channel(channelNo);
        if (channel == null) {
            return MUST_LIVE_FIRST;
        }
        return channel.startRecord(new File(dir, name)) ? RECORD_STARTED : RECORD_FAILED;
    }

    public boolean stopLiveRecordOpt(int channelNo) {
        LiveChannel channel = channel(channelNo);
        return channel != null && channel.stopRecord();
    }

    /**
     * Digital zoom on channelNo: with zoom on, the view shows the part of the picture that lies
     * inside originRect when the whole picture is stretched to currentRect; off shows it all.
     */
    public boolean zoomLiveOpt(int channelNo, boolean zoom, CustomRect originRect, CustomRect currentRect) {
        LiveChannel channel = channel(channelNo);
        if (channel == null || (zoom && (originRect == null || currentRect == null))) {
            return false;
        }
        channel.setZoom(zoom ? new CustomRect(originRect.getLeft(), originRect.getTop(),
                originRect.getRight(), originRect.getBottom()) : null,
                zoom ? new CustomRect(currentRect.getLeft(), currentRect.getTop(),
                        currentRect.getRight(), currentRect.getBottom()) : null);
        return true;
    }

    /**
     * Pan/tilt/zoom of the camera on channelNo. "START" starts a movement (or does a preset
     * command), "STOP" ends it. isPtzMove tells movements (true) from preset commands (false).
     */
    public void sendPTZCtrlCommand(int channelNo, boolean isPtzMove, String action, int command,
                                   int preset, OnVMSNetSDKBusiness callback) {
        LiveChannel channel = channel(channelNo);
        boolean start = "START".equals(action);
        if (channel == null || !(start || "STOP".equals(action))) {
            callback.onFailure();
            return;
        }
        if (channel.camera.ptz(command, start, preset)) {
            callback.onSuccess(null);
        } else {
            callback.onFailure();
        }
    }

    // ---- local playback --------------------------------------------------------------------

    /** Plays a recorded file on surfaceView; onSuccess once it is open, status 256 at its end. */
    public boolean playLocalVideo(String path, SurfaceView surfaceView, OnVMSNetSDKBusiness callback) {
        stopLocalVideo();
        MjpegAvi.Reader reader;
        try {
            reader = new MjpegAvi.Reader(new File(path));
        } catch (IOException e) {
            callback.onFailure();
            return false;
        }
        LocalPlayer player = new LocalPlayer(reader, surfaceView == null ? null : surfaceView.getHolder(), callback);
        synchronized (this) {
            localPlayer = player;
        }
        callback.onSuccess(null);
        player.start();
        return true;
    }

    private synchronized LocalPlayer localPlayer() {
        return localPlayer;
    }

    public boolean stopLocalVideo() {
        LocalPlayer player;
        synchronized (this) {
            player = localPlayer;
            localPlayer = null;
        }
        if (player == null) {
            return false;
        }
        player.stop();
        return true;
    }

    public boolean pauseLocalVideo() {
        LocalPlayer player = localPlayer();
        return player != null && player.pause(true);
    }

    public boolean resumeLocalVideo() {
        LocalPlayer player = localPlayer();
        return player != null && player.pause(false);
    }

    /** Sound of local playback on or off (the recorded files carry no sound track). */
    public boolean setLocalAudio(boolean on) {
        LocalPlayer player = localPlayer();
        if (player == null) {
            return false;
        }
        player.soundOn = on;
        return true;
    }

    /** Seconds played, -1 without playback. */
    public long getLocalPlayedTime() {
        LocalPlayer player = localPlayer();
        return player == null ? -1 : player.position() / 1000;
    }

    /** Length of the file in seconds, -1 without playback. */
    public long getLocalTotalTime() {
        LocalPlayer player = localPlayer();
        return player == null ? -1 : player.reader.durationMillis() / 1000;
    }

    /** Jumps to a fraction (0..1) of the file. */
    public boolean setLocalCurrentFrame(double fraction) {
        LocalPlayer player = localPlayer();
        if (player == null) {
            return false;
        }
        player.seek((long) (Math.max(0, Math.min(1, fraction)) * player.reader.durationMillis()));
        return true;
    }

    /** The surface local playback draws on; null while there is none. */
    public void setLocalVideoHolder(SurfaceHolder holder) {
        LocalPlayer player = localPlayer();
        if (player != null) {
            player.holder = holder;
        }
    }

    public int localCapture(String dir, String name) {
        LocalPlayer player = localPlayer();
        Bitmap frame = player == null ? null : player.snapshot();
        if (frame == null) {
            return LOCAL_CAPTURE_FAILED;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return LOCAL_SD_UNUSABLE;
        }
        if (folder.getUsableSpace() < 1024 * 1024) {
            return LOCAL_SD_FULL;
        }
        try {
            writeJpeg(frame, new File(folder, name));
            return LOCAL_CAPTURE_SUCCESS;
        } catch (IOException e) {
            return LOCAL_CAPTURE_FAILED;
        }
    }

    // ---- internals -------------------------------------------------------------------------

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static void writeJpeg(Bitmap frame, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } finally {
            out.close();
        }
    }

    /** Draws frame on the surface of holder, showing src of it (null: all of it). */
    private static void drawOnSurface(SurfaceHolder holder, Bitmap frame, Rect src) {
        if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(frame, src, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /** A camera of the tree with its pan/tilt/zoom position and presets. */
    private static final class Camera {
        final SubResourceNodeBean node;
        final int talkChannels = 1;
        final Map<Integer, float[]> presets = new HashMap<>();
        float pan = 0;        // degrees
        float tilt = 0;       // degrees, -90..90
        float zoom = 1;       // 1..8
        float panSpeed = 0;   // degrees per second
        float tiltSpeed = 0;
        float zoomSpeed = 0;  // factor per second
        long movedAt = 0;

        Camera(SubResourceNodeBean node) {
            this.node = node;
        }

        /** Advances a running movement to now. */
        synchronized float[] position(long now) {
            if (movedAt != 0) {
                float seconds = (now - movedAt) / 1000f;
                pan = (pan + panSpeed * seconds) % 360f;
                tilt = Math.max(-90f, Math.min(90f, tilt + tiltSpeed * seconds));
                zoom = Math.max(1f, Math.min(8f, zoom * (float) Math.pow(zoomSpeed == 0 ? 1 : zoomSpeed, seconds)));
            }
            movedAt = now;
            return new float[]{pan, tilt, zoom};
        }

        synchronized boolean ptz(int command, boolean start, int preset) {
            position(System.currentTimeMillis());
            switch (command) {
                case PTZ_TILT_UP:
                    tiltSpeed = start ? 20 : 0;
                    return true;
                case PTZ_TILT_DOWN:
                    tiltSpeed = start ? -20 : 0;
                    return true;
                case PTZ_PAN_LEFT:
                    panSpeed = start ? -30 : 0;
                    return true;
                case PTZ_PAN_RIGHT:
                case PTZ_PAN_AUTO:
                    panSpeed = start ? 30 : 0;
                    return true;
                case PTZ_ZOOM_IN:
                    zoomSpeed = start ? 1.5f : 0;
                    return true;
                case PTZ_ZOOM_OUT:
                    zoomSpeed = start ? 1 / 1.5f : 0;
                    return true;
                case PTZ_FOCUS_NEAR:
                case PTZ_FOCUS_FAR:
                case PTZ_IRIS_OPEN:
                case PTZ_IRIS_CLOSE:
                    // The simulated lens is always sharp and exposed right.
                    return true;
                case PTZ_SET_PRESET:
                    if (preset < 1 || preset > 256) return false;
                    if (start) presets.put(preset, new float[]{pan, tilt, zoom});
                    return true;
                case PTZ_CLE_PRESET:
                    if (preset < 1 || preset > 256) return false;
                    if (start) presets.remove(preset);
                    return true;
                case PTZ_GOTO_PRESET:
                    float[] p = presets.get(preset);
                    if (p == null) return false;
                    if (start) {
                        pan = p[0];
                        tilt = p[1];
                        zoom = p[2];
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /** Live view of one camera on one play channel: picture, sound, talk and recording. */
    private final class LiveChannel {
        final int channelNo;
        final Camera camera;
        final SurfaceHolder holder;
        final int width;
        final int height;
        final int fps;
        final OnVMSNetSDKBusiness callback;
        volatile boolean running = true;
        Thread videoThread;
        Thread audioThread;
        Thread talkThread;
        Bitmap lastFrame;
        MjpegAvi.Writer recorder;
        CustomRect zoomOrigin;
        CustomRect zoomCurrent;

        LiveChannel(int channelNo, Camera camera, SurfaceHolder holder, int streamType,
                    OnVMSNetSDKBusiness callback) {
            this.channelNo = channelNo;
            this.camera = camera;
            this.holder = holder;
            this.callback = callback;
            if (streamType == 1) {
                width = 640; height = 360; fps = 15;
            } else if (streamType == 2) {
                width = 480; height = 270; fps = 12;
            } else {
                width = 320; height = 180; fps = 10;
            }
        }

        void start() {
            videoThread = new Thread("VMSNetSDK-live-" + channelNo) {
                @Override
                public void run() {
                    boolean first = true;
                    long frameMillis = 1000 / fps;
                    while (running) {
                        long now = System.currentTimeMillis();
                        float[] p = camera.position(now);
                        Bitmap frame = CameraScene.frame(width, height, camera.node.getName(), now, p[0], p[1], p[2]);
                        MjpegAvi.Writer writer;
                        Rect src;
                        synchronized (LiveChannel.this) {
                            lastFrame = frame;
                            writer = recorder;
                            src = zoomSource();
                        }
                        drawOnSurface(holder, frame, src);
                        if (writer != null) {
                            try {
                                writer.addFrame(CameraScene.jpeg(frame));
                            } catch (IOException e) {
                                stopRecord();
                            }
                        }
                        if (first) {
                            first = false;
                            callback.onSuccess(null);
                        }
                        long left = frameMillis - (System.currentTimeMillis() - now);
                        if (left > 0) {
                            try {
                                Thread.sleep(left);
                            } catch (InterruptedException e) {
                                break;
                            }
                        }
                    }
                }
            };
            audioThread = new Thread("VMSNetSDK-sound-" + channelNo) {
                @Override
                public void run() {
                    playSound();
                }
            };
            videoThread.start();
            audioThread.start();
        }

        /** Plays the camera's sound while the channel runs and sound is wanted on it. */
        private void playSound() {
            int rate = CameraScene.SAMPLE_RATE;
            AudioTrack track = null;
            byte[] pcm = new byte[rate / 25 * 2];  // 40 ms
            long sample = 0;
            try {
                while (running) {
                    if (!isAudioWanted(channelNo)) {
                        if (track != null) {
                            track.pause();
                            track.flush();
                        }
                        Thread.sleep(100);
                        continue;
                    }
                    if (track == null) {
                        track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
                                AudioFormat.ENCODING_PCM_16BIT, Math.max(AudioTrack.getMinBufferSize(rate,
                                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), rate / 5 * 2),
                                AudioTrack.MODE_STREAM);
                    }
                    if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        track.play();
                    }
                    int n = CameraScene.sound(pcm, pcm.length, sample);
                    sample += n / 2;
                    track.write(pcm, 0, n);
                    Thread.sleep(35);
                }
            } catch (InterruptedException e) {
                // channel stopped
            } catch (IllegalStateException e) {
                // no sound output
            } finally {
                if (track != null) {
                    track.release();
                }
            }
        }

        /** Source rectangle of the frame for the current digital zoom, null for the whole frame. */
        private Rect zoomSource() {
            if (zoomOrigin == null || zoomCurrent == null) {
                return null;
            }
            float cw = zoomCurrent.getRight() - zoomCurrent.getLeft();
            float ch = zoomCurrent.getBottom() - zoomCurrent.getTop();
            if (cw <= 0 || ch <= 0) {
                return null;
            }
            int left = (int) ((zoomOrigin.getLeft() - zoomCurrent.getLeft()) / cw * width);
            int top = (int) ((zoomOrigin.getTop() - zoomCurrent.getTop()) / ch * height);
            int right = (int) ((zoomOrigin.getRight() - zoomCurrent.getLeft()) / cw * width);
            int bottom = (int) ((zoomOrigin.getBottom() - zoomCurrent.getTop()) / ch * height);
            Rect src = new Rect(Math.max(0, left), Math.max(0, top), Math.min(width, right), Math.min(height, bottom));
            return src.width() > 0 && src.height() > 0 ? src : null;
        }

        synchronized void setZoom(CustomRect origin, CustomRect current) {
            zoomOrigin = origin;
            zoomCurrent = current;
        }

        synchronized Bitmap snapshot() {
            return lastFrame;
        }

        synchronized boolean startRecord(File file) {
            if (recorder != null) {
                return true;
            }
            try {
                recorder = new MjpegAvi.Writer(file, width, height, fps);
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        boolean stopRecord() {
            MjpegAvi.Writer writer;
            synchronized (this) {
                writer = recorder;
                recorder = null;
            }
            if (writer == null) {
                return false;
            }
            try {
                writer.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        /** Sends the microphone's sound to the camera until stopTalk(). */
        synchronized boolean startTalk() {
            if (talkThread != null) {
                return true;
            }
            final int rate = CameraScene.SAMPLE_RATE;
            final AudioRecord mic;
            try {
                mic = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(AudioRecord.getMinBufferSize(rate,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), rate / 5 * 2));
                mic.startRecording();
            } catch (RuntimeException e) {
                return false;  // no microphone or no permission
            }
            talkThread = new Thread("VMSNetSDK-talk-" + channelNo) {
                @Override
                public void run() {
                    byte[] pcm = new byte[rate / 25 * 2];
                    long startTime = System.currentTimeMillis();
                    long bytesTaken = 0;
                    try {
                        while (talkThread == this && running) {
                            // The camera's speaker takes the sound as it is spoken: 2 bytes per
                            // sample, no faster than real time.
                            int n = mic.read(pcm, 0, pcm.length);
                            if (n > 0) {
                                bytesTaken += n;
                            }
                            long ahead = bytesTaken * 1000 / (rate * 2) - (System.currentTimeMillis() - startTime);
                            Thread.sleep(n > 0 ? Math.max(0, ahead) : 20);
                        }
                    } catch (InterruptedException e) {
                        // talk closed
                    } finally {
                        try {
                            mic.stop();
                        } catch (IllegalStateException e) {
                            // not recording
                        }
                        mic.release();
                    }
                }
            };
            talkThread.start();
            return true;
        }

        synchronized boolean stopTalk() {
            Thread thread = talkThread;
            talkThread = null;
            if (thread == null) {
                return false;
            }
            thread.interrupt();
            return true;
        }

        void stop() {
            running = false;
            stopTalk();
            stopRecord();
            if (videoThread != null) videoThread.interrupt();
            if (audioThread != null) audioThread.interrupt();
        }
    }

    /** Playback of a recorded file on a clock: pause, seek, end. */
    private static final class LocalPlayer {
        final MjpegAvi.Reader reader;
        final OnVMSNetSDKBusiness callback;
        volatile SurfaceHolder holder;
        volatile boolean soundOn = false;
        volatile boolean running = true;
        Thread thread;
        boolean paused = false;
        boolean ended = false;
        long basePosition = 0;
        long baseTime = System.currentTimeMillis();
        Bitmap shown;

        LocalPlayer(MjpegAvi.Reader reader, SurfaceHolder holder, OnVMSNetSDKBusiness callback) {
            this.reader = reader;
            this.holder = holder;
            this.callback = callback;
        }

        void start() {
            thread = new Thread("VMSNetSDK-local") {
                @Override
                public void run() {
                    int shownIndex = -1;
                    try {
                        while (running) {
                            long position = position();
                            int index = (int) Math.min(reader.frameCount() - 1, position / reader.frameMillis());
                            if (index != shownIndex) {
                                byte[] jpeg = reader.readFrame(index);
                                Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                                if (frame != null) {
                                    synchronized (LocalPlayer.this) {
                                        shown = frame;
                                    }
                                    drawOnSurface(holder, frame, null);
                                }
                                shownIndex = index;
                            }
                            boolean end;
                            synchronized (LocalPlayer.this) {
                                end = !ended && position >= reader.durationMillis();
                                if (end) {
                                    ended = true;
                                }
                            }
                            if (end) {
                                callback.onStatusCallback(LOCAL_PLAY_FINISHED);
                            }
                            Thread.sleep(Math.max(10, reader.frameMillis() / 2));
                        }
                    } catch (InterruptedException e) {
                        // stopped
                    } catch (IOException e) {
                        callback.onFailure();
                    } finally {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            // nothing left to release
                        }
                    }
                }
            };
            thread.start();
        }

        synchronized long position() {
            long p = basePosition;
            if (!paused) {
                p += System.currentTimeMillis() - baseTime;
            }
            return Math.min(p, reader.durationMillis());
        }

        synchronized boolean pause(boolean pause) {
            if (ended && !pause) {
                return false;
            }
            if (pause != paused) {
                basePosition = position();
                baseTime = System.currentTimeMillis();
                paused = pause;
            }
            return true;
        }

        synchronized void seek(long millis) {
            basePosition = millis;
            baseTime = System.currentTimeMillis();
            ended = false;
        }

        synchronized Bitmap snapshot() {
            return shown;
        }

        void stop() {
            running = false;
            if (thread != null) thread.interrupt();
        }
    }
}
