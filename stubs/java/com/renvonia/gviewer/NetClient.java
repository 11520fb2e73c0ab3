// Stand-in for the gviewer SDK's NetClient (com.renvonia.gviewer), the native client of NVRs and
// law-enforcement recorders, which is not served. It keeps the SDK's static calls as RecPlay,
// RealPlay, Talkback and LawRecorderDetailFragment make them, with a simulated device behind the
// directory server: live streams show the device's picture (stub.device.Clip) without sound,
// talkback takes the sent sound, and recorded files (stub.device.Clip) play on a clock with pause
// and seek.
package com.renvonia.gviewer;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import stub.device.Clip;

public class NetClient {
    /** Pixel format of the image calls: one int per pixel, ARGB_8888 (as Bitmap.getPixels). */
    public static final int RGB_FORMAT_ARGB8888 = 1;

    private static volatile boolean s_initialized = false;
    private static volatile String s_dirSvr = null;  // "ip:port" once set

    private static final AtomicLong s_nextHandle = new AtomicLong(1);
    private static final Map<Long, Stream> s_streams = new ConcurrentHashMap<>();  // live and recorded
    private static final Map<Long, String> s_talk = new ConcurrentHashMap<>();

    public static int Initialize() {
        s_initialized = true;
        return 0;
    }

    /** Closes every stream and talk session still open, then forgets the server. */
    public static int UnInitialize() {
        s_streams.clear();
        s_talk.clear();
        s_dirSvr = null;
        s_initialized = false;
        return 0;
    }

    /** Sets the directory server the devices are reached through. 0 = ok, -1 = refused. */
    public static int SetDirSvr(String ip, String account, int port, int type) {
        if (!s_initialized || ip == null || ip.trim().length() == 0 || port <= 0) {
            return -1;
        }
        s_dirSvr = ip.trim() + ":" + port;
        return 0;
    }

    private static boolean reachable(String devId) {
        return s_initialized && s_dirSvr != null && devId != null && devId.length() > 0;
    }

    private static long put(Stream stream) {
        long handle = s_nextHandle.getAndIncrement();
        s_streams.put(handle, stream);
        return handle;
    }

    /** Opens the live stream of a device channel; 0 when the client is not set up. */
    public static long AVOpen(String devId, int channel) {
        return reachable(devId) && channel >= 0 ? put(new Stream(devId + "  CH" + (channel + 1) + "  " + s_dirSvr, null)) : 0;
    }

    public static int AVClose(long handle) {
        return s_streams.remove(handle) != null ? 0 : -1;
    }

    /**
     * Copies the newest frame into pixel. 0 = a new frame is in pixel; otherwise size holds the
     * frame size when the caller's buffer (rgbLen ints of format fmt) must be made that size, or
     * 0x0 when no new frame is due yet.
     */
    public static int AVGetImage(long handle, int rgbLen, int[] pixel, int[] size, int fmt) {
        Stream stream = s_streams.get(handle);
        return stream == null ? -1 : stream.getImage(rgbLen, pixel, size, fmt);
    }

    /** Sound received since the last call: none, the simulated devices are silent. */
    public static int AVGetWavData(long handle, byte[] wavData, int len) {
        return s_streams.containsKey(handle) ? 0 : -1;
    }

    public static long TalkOpen(String devId, int channel) {
        if (!reachable(devId)) {
            return 0;
        }
        long handle = s_nextHandle.getAndIncrement();
        s_talk.put(handle, devId);
        return handle;
    }

    /** Sends len bytes of 16-bit mono 8 kHz PCM to the device; returns the bytes taken. */
    public static int TalkSendWavData(long handle, byte[] wavData, int len) {
        return s_talk.containsKey(handle) && len >= 0 ? len : -1;
    }

    public static int TalkClose(long handle) {
        return s_talk.remove(handle) != null ? 0 : -1;
    }

    /** Opens a recorded file; 0 when it cannot be read. */
    public static long RECOpenFile(String path) {
        try {
            return put(new Stream(null, new Clip.Playback(new File(path))));
        } catch (IOException e) {
            return 0;
        }
    }

    private static Clip.Playback clip(long handle) {
        Stream stream = s_streams.get(handle);
        return stream == null ? null : stream.clip;
    }

    /** Runs action on the recorded file of handle: 0, or -1 when there is none. */
    private static int onClip(long handle, Consumer<Clip.Playback> action) {
        Clip.Playback clip = clip(handle);
        if (clip == null) {
            return -1;
        }
        action.accept(clip);
        return 0;
    }

    /** Plays from the start. */
    public static int RECPlay(long handle) {
        return onClip(handle, clip -> {
            clip.seek(0);
            clip.pause(false);
        });
    }

    /** Stops at the start. */
    public static int RECStop(long handle) {
        return onClip(handle, clip -> {
            clip.pause(true);
            clip.seek(0);
        });
    }

    public static int RECCloseFile(long handle) {
        return clip(handle) != null && s_streams.remove(handle) != null ? 0 : -1;
    }

    /** Same contract as AVGetImage, for the frame at the current play time. */
    public static int RECGetPlayImage(long handle, int rgbLen, int[] pixel, int[] size, int fmt) {
        return clip(handle) == null ? -1 : AVGetImage(handle, rgbLen, pixel, size, fmt);
    }

    public static int RECSetPlayTime(long handle, int millis) {
        return onClip(handle, clip -> clip.seek(millis));
    }

    public static int RECPause(long handle, int pause) {
        return onClip(handle, clip -> clip.pause(pause != 0));
    }

    /** Saves the frame on screen to path (PNG for ".png", else JPEG). 0 = saved. */
    public static int RECCaptureBMP(long handle, String path) {
        Stream stream = s_streams.get(handle);
        return stream != null && stream.clip != null && path != null && Clip.save(stream.shown, new File(path)) ? 0 : -1;
    }

    /** The recorded files carry no sound track, so no sound ever comes from them. */
    public static int RECGetWavData(long handle, byte[] wavData, int len) {
        return clip(handle) != null ? 0 : -1;
    }

    /** Play time in milliseconds. */
    public static long RECGetPlayTime(long handle) {
        Clip.Playback clip = clip(handle);
        return clip == null ? 0 : clip.position();
    }

    /** 0 once the play time has reached the end of the file, 1 before that (and -1: no file). */
    public static int RECIsPlayEnd(long handle) {
        Clip.Playback clip = clip(handle);
        return clip == null ? -1 : clip.position() >= clip.durationMillis() ? 0 : 1;
    }

    /** A live stream (clip null: a new picture every 40 ms) or a recorded file. */
    private static final class Stream {
        final String title;
        final Clip.Playback clip;
        long shownFrame = -1;
        long deliveredFrame = -1;
        volatile Bitmap shown;

        Stream(String title, Clip.Playback clip) {
            this.title = title;
            this.clip = clip;
        }

        synchronized int getImage(int rgbLen, int[] pixel, int[] size, int fmt) {
            long frame = clip == null ? System.currentTimeMillis() / 40 : clip.position() / clip.frameMillis;
            size[0] = 0;
            size[1] = 0;
            if (frame == deliveredFrame) {
                return 1;
            }
            if (frame != shownFrame) {
                shown = clip == null ? Clip.frame(640, 360, title) : clip.frame();
                shownFrame = frame;
            }
            if (shown == null) {
                return -1;
            }
            int w = shown.getWidth();
            int h = shown.getHeight();
            size[0] = w;
            size[1] = h;
            if (fmt != RGB_FORMAT_ARGB8888 || pixel == null || rgbLen != w * h || pixel.length < w * h) {
                return 1;
            }
            shown.getPixels(pixel, 0, w, 0, 0, w, h);
            deliveredFrame = frame;
            return 0;
        }

    }
}
