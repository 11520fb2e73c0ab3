// Stand-in for the Hikvision iVMS mobile SDK's VMSNetSDK (com.hikvision.sdk), which is not
// served; a video platform is a device. It keeps the calls MonitorInitDialogFragment,
// MonitorDetailFragment and LocalVideoDetailFragment make, on a simulated platform:
// - Login succeeds for an http(s) address with a user name, password and MAC address; the session
//   then sees a small resource tree: control center 1 > region 2 "项目现场" > cameras 大门口,
//   塔吊 and 材料堆场 (offline).
// - Live view draws the camera's picture (stub.device.Clip) on the SurfaceView, with digital
//   zoom, a talk switch, PTZ presets, capture to a JPEG file and recording to a video
//   file (stub.device.Clip).
// - Local playback plays such a file on the SurfaceView, with pause, seek, capture and the end
//   reported as status 256.
package com.hikvision.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hikvision.sdk.net.bean.CustomRect;
import com.hikvision.sdk.net.bean.LoginData;
import com.hikvision.sdk.net.bean.RootCtrlCenter;
import com.hikvision.sdk.net.bean.SubResourceNodeBean;
import com.hikvision.sdk.net.bean.SubResourceParam;
import com.hikvision.sdk.net.business.OnVMSNetSDKBusiness;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;

import stub.device.Clip;

public class VMSNetSDK {
    private static final int NODE_CAMERA = 3;  // node types: 1 control center, 2 region, 3 camera
    private static final List<SubResourceNodeBean> CAMERAS = List.of(
            new SubResourceNodeBean(3, "大门口", NODE_CAMERA, 1, "00000000000000000003"),
            new SubResourceNodeBean(4, "塔吊", NODE_CAMERA, 1, "00000000000000000004"),
            new SubResourceNodeBean(5, "材料堆场", NODE_CAMERA, 0, "00000000000000000005"));

    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    private final ExecutorService platform = Executors.newSingleThreadExecutor();
    private volatile LoginData loginData = null;
    private static final int LOCAL = -1;  // the play channel of local playback
    private final Map<Integer, Screen> channels = new HashMap<>();  // by play channel
    private final Set<String> presets = new HashSet<>();            // "sysCode/preset"

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }

    /** Answers callback on the platform thread: onSuccess(result) when logged in, else onFailure. */
    private void answer(OnVMSNetSDKBusiness callback, Supplier<Object> result) {
        platform.execute(() -> {
            if (loginData == null) {
                callback.onFailure();
            } else {
                callback.onSuccess(result.get());
            }
        });
    }

    public void Login(String url, String userName, String password, String macAddress,
                      OnVMSNetSDKBusiness callback) {
        // The platform thread checks the login, then answers it (the tasks run in order).
        platform.execute(() -> loginData = url != null && url.matches("https?://[^/\\s]+.*")
                && !isEmpty(userName) && !isEmpty(password) && !isEmpty(macAddress) ? new LoginData() : null);
        answer(callback, () -> loginData);
    }

    public void getRootCtrlCenterInfo(int curPage, int sysType, int numPerPage, OnVMSNetSDKBusiness callback) {
        answer(callback, () -> new RootCtrlCenter(1, "1"));
    }

    /** The children of a node (all of them: the tree is smaller than a page). */
    public void getSubResourceList(int curPage, int numPerPage, int sysType, int parentNodeType,
                                   String parentId, OnVMSNetSDKBusiness callback) {
        answer(callback, () -> new SubResourceParam(parentNodeType == 1 && "1".equals(parentId)
                ? List.of(new SubResourceNodeBean(2, "项目现场", 2, 1, "region-2"))
                : parentNodeType == 2 && "2".equals(parentId) ? CAMERAS : Collections.emptyList()));
    }

    /** A logged-in user may watch every camera of the tree. */
    public boolean checkLivePermission(SubResourceNodeBean node) {
        return loginData != null && node != null && node.getNodeType() == NODE_CAMERA && camera(node.getSysCode()) != null;
    }

    private static SubResourceNodeBean camera(String sysCode) {
        return CAMERAS.stream().filter(camera -> camera.getSysCode().equals(sysCode)).findFirst().orElse(null);
    }

    /** Live view of camera sysCode on channelNo; streamType 1 is 640x360 at 15 fps, 2 480x270 at 12, others 320x180 at 10. */
    public boolean startLiveOpt(int channelNo, String sysCode, SurfaceView surfaceView, int streamType,
                                OnVMSNetSDKBusiness callback) {
        stopLiveOpt(channelNo);
        SubResourceNodeBean camera = loginData == null ? null : camera(sysCode);
        if (camera == null || camera.getIsOnline() != 1 || surfaceView == null) {
            callback.onFailure();
            return false;
        }
        int width = streamType == 1 ? 640 : streamType == 2 ? 480 : 320;
        int fps = streamType == 1 ? 15 : streamType == 2 ? 12 : 10;
        Screen live = new Screen(camera, null, surfaceView.getHolder(), width, 1000 / fps, callback);
        synchronized (this) {
            channels.put(channelNo, live);
        }
        live.start();
        return true;
    }

    public synchronized boolean stopLiveOpt(int channelNo) {
        Screen live = channels.remove(channelNo);
        return live != null && live.end();
    }

    private synchronized Screen live(int channelNo) {
        return channels.get(channelNo);
    }

    /** Sound of channelNo on (the simulated cameras are silent). */
    public boolean startLiveAudioOpt(int channelNo) {
        return loginData != null;
    }

    public boolean stopLiveAudioOpt(int channelNo) {
        return true;
    }

    /** Every camera has one talk channel; 0 without live view. */
    public int getTalkChannelsOpt(int channelNo) {
        return live(channelNo) == null ? 0 : 1;
    }

    public void openLiveTalkOpt(int channelNo, int talkChannel, OnVMSNetSDKBusiness callback) {
        Screen live = live(channelNo);
        if (live != null && talkChannel == 1) {
            live.talking = true;
        }
        reply(callback, live != null && talkChannel == 1);
    }

    public boolean closeLiveTalkOpt(int channelNo) {
        Screen live = live(channelNo);
        boolean was = live != null && live.talking;
        if (was) {
            live.talking = false;
        }
        return was;
    }

    /** Saves the picture on screen of channelNo as a JPEG file name in folder dir: 1006 saved, 1007 failed. */
    public int captureLiveOpt(int channelNo, String dir, String name) {
        Screen live = live(channelNo);
        return live == null ? 1004 : Clip.save(live.shown, new File(dir, name)) ? 1006 : 1007;
    }

    /** Records channelNo's live picture into the video file name in folder dir: 1009 started, 1008 failed. */
    public int startLiveRecordOpt(int channelNo, String dir, String name) {
        Screen live = live(channelNo);
        return live == null ? 1004 : live.record(new File(dir, name)) ? 1009 : 1008;
    }

    public boolean stopLiveRecordOpt(int channelNo) {
        Screen live = live(channelNo);
        return live != null && live.stopRecord();
    }

    /**
     * Digital zoom on channelNo: with zoom on, the view shows the part of the picture that lies
     * inside originRect when the whole picture is stretched to currentRect; off shows it all.
     */
    public boolean zoomLiveOpt(int channelNo, boolean zoom, CustomRect originRect, CustomRect currentRect) {
        Screen live = live(channelNo);
        if (live == null || (zoom && (originRect == null || currentRect == null))) {
            return false;
        }
        Rect src = new Rect();
        if (zoom) {
            float sx = live.width / (currentRect.getRight() - currentRect.getLeft());
            float sy = live.height / (currentRect.getBottom() - currentRect.getTop());
            src.set((int) ((originRect.getLeft() - currentRect.getLeft()) * sx), (int) ((originRect.getTop() - currentRect.getTop()) * sy),
                    (int) ((originRect.getRight() - currentRect.getLeft()) * sx), (int) ((originRect.getBottom() - currentRect.getTop()) * sy));
        }
        live.zoom = src.intersect(0, 0, live.width, live.height) ? src : null;
        return true;
    }

    /**
     * Pan/tilt/zoom of the camera on channelNo. "START" starts a movement or does a preset
     * command (8 set, 9 clear, 39 go to a set preset), "STOP" ends a movement.
     */
    public void sendPTZCtrlCommand(int channelNo, boolean isPtzMove, String action, int command,
                                   int preset, OnVMSNetSDKBusiness callback) {
        Screen live = live(channelNo);
        boolean start = "START".equals(action);
        boolean ok = live != null && (start || "STOP".equals(action));
        if (ok) {
            String key = live.camera.getSysCode() + "/" + preset;
            synchronized (this) {
                ok = command != 39 || presets.contains(key);
                if (start && command == 8) {
                    presets.add(key);
                } else if (start && command == 9) {
                    presets.remove(key);
                }
            }
        }
        reply(callback, ok);
    }

    private static void reply(OnVMSNetSDKBusiness callback, boolean ok) {
        if (ok) {
            callback.onSuccess(null);
        } else {
            callback.onFailure();
        }
    }

    /** Plays a recorded file on surfaceView; onSuccess once it is open, status 256 at its end. */
    public boolean playLocalVideo(String path, SurfaceView surfaceView, OnVMSNetSDKBusiness callback) {
        stopLiveOpt(LOCAL);
        Screen player;
        try {
            Clip.Playback clip = new Clip.Playback(new File(path));
            player = new Screen(null, clip, surfaceView == null ? null : surfaceView.getHolder(), 0, clip.frameMillis, callback);
        } catch (IOException e) {
            callback.onFailure();
            return false;
        }
        synchronized (this) {
            channels.put(LOCAL, player);
        }
        callback.onSuccess(null);
        player.start();
        return true;
    }

    private Screen localPlayer() {
        return live(LOCAL);
    }

    public boolean stopLocalVideo() {
        return stopLiveOpt(LOCAL);
    }

    public boolean pauseLocalVideo() {
        return onClip(clip -> clip.pause(true));
    }

    /** Resumes playback; false without playback or once it has reached the end. */
    public boolean resumeLocalVideo() {
        Screen player = localPlayer();
        return player != null && player.clip.position() < player.clip.durationMillis() && onClip(clip -> clip.pause(false));
    }

    /** Runs action on the file of local playback; false without playback. */
    private boolean onClip(Consumer<Clip.Playback> action) {
        Screen player = localPlayer();
        if (player != null) {
            action.accept(player.clip);
        }
        return player != null;
    }

    /** Sound of local playback on or off (the recorded files carry no sound track). */
    public boolean setLocalAudio(boolean on) {
        return localPlayer() != null;
    }

    /** Seconds played, -1 without playback. */
    public long getLocalPlayedTime() {
        Screen player = localPlayer();
        return player == null ? -1 : player.clip.position() / 1000;
    }

    /** Length of the file in seconds, -1 without playback. */
    public long getLocalTotalTime() {
        Screen player = localPlayer();
        return player == null ? -1 : player.clip.durationMillis() / 1000;
    }

    /** Jumps to a fraction (0..1) of the file. */
    public boolean setLocalCurrentFrame(double fraction) {
        return onClip(clip -> clip.seek((long) (fraction * clip.durationMillis())));
    }

    /** The surface local playback draws on; null while there is none. */
    public void setLocalVideoHolder(SurfaceHolder holder) {
        Screen player = localPlayer();
        if (player != null) {
            player.holder = holder;
        }
    }

    /** Saves the picture on screen: 1009 saved, 1008 failed, 1005 no storage, 1006 storage full. */
    public int localCapture(String dir, String name) {
        Screen player = localPlayer();
        File folder = new File(dir);
        if (player == null || player.shown == null) {
            return 1008;
        } else if (!folder.isDirectory() && !folder.mkdirs()) {
            return 1005;
        } else if (folder.getUsableSpace() < 1024 * 1024) {
            return 1006;
        }
        return Clip.save(player.shown, new File(folder, name)) ? 1009 : 1008;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * A picture source drawn on a surface every frameMillis: a camera's live view (clip null, with
     * zoom, talk and recording) or local playback of a recorded file.
     */
    private static final class Screen extends Thread {
        final SubResourceNodeBean camera;
        final Clip.Playback clip;
        final int width;
        final int height;
        final int frameMillis;
        final OnVMSNetSDKBusiness callback;
        volatile SurfaceHolder holder;
        volatile boolean talking = false;
        volatile Bitmap shown;
        volatile Rect zoom;
        Clip.Writer recorder;

        Screen(SubResourceNodeBean camera, Clip.Playback clip, SurfaceHolder holder, int width, int frameMillis,
               OnVMSNetSDKBusiness callback) {
            super("VMSNetSDK-screen");
            this.camera = camera;
            this.clip = clip;
            this.holder = holder;
            this.width = width;
            this.height = width * 9 / 16;
            this.frameMillis = frameMillis;
            this.callback = callback;
        }

        @Override
        public void run() {
            boolean atEnd = false;
            while (!isInterrupted()) {
                Bitmap frame = clip == null ? Clip.frame(width, height, camera.getName()) : clip.frame();
                boolean first = shown == null;
                shown = frame;
                SurfaceHolder surface = holder;
                if (frame != null && surface != null && surface.getSurface() != null && surface.getSurface().isValid()) {
                    Canvas canvas = surface.lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(Color.BLACK);
                        canvas.drawBitmap(frame, zoom, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                        surface.unlockCanvasAndPost(canvas);
                    }
                }
                synchronized (this) {
                    try {
                        if (recorder != null) {
                            recorder.add(frame);
                        }
                    } catch (IOException e) {
                        stopRecord();
                    }
                }
                boolean end = clip != null && clip.position() >= clip.durationMillis();
                if (first && clip == null) {
                    callback.onSuccess(null);
                } else if (end && !atEnd) {
                    callback.onStatusCallback(256);  // played to the end
                }
                atEnd = end;
                try {
                    Thread.sleep(frameMillis);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        synchronized boolean record(File file) {
            try {
                recorder = recorder != null ? recorder : new Clip.Writer(file, frameMillis);
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        synchronized boolean stopRecord() {
            Clip.Writer writer = recorder;
            recorder = null;
            return writer != null && writer.close();
        }

        boolean end() {
            interrupt();
            stopRecord();
            return true;
        }
    }
}
