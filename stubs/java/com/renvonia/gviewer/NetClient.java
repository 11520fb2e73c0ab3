// Stand-in for the gviewer SDK's NetClient (com.renvonia.gviewer), the native client of NVRs and
// law-enforcement recorders, which is not served. It keeps the SDK's static calls as RecPlay,
// RealPlay, Talkback and LawRecorderDetailFragment make them, with a simulated device behind the
// directory server: live streams show stub.device.CameraScene (picture and sound), talkback takes
// the sent sound, and recorded files are Motion-JPEG AVI files (stub.device.MjpegAvi), played back
// on a clock with pause and seek.
package com.renvonia.gviewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stub.device.CameraScene;
import stub.device.MjpegAvi;

public class NetClient {
    /** Pixel format of the image calls: one int per pixel, ARGB_8888 (as Bitmap.getPixels). */
    public static final int RGB_FORMAT_ARGB8888 = 1;

    private static final int LIVE_WIDTH = 640;
    private static final int LIVE_HEIGHT = 360;
    private static final int LIVE_FRAME_MILLIS = 40;

    private static volatile boolean s_initialized = false;
    private static volatile String s_dirIp = null;
    private static volatile String s_dirAccount = null;
    private static volatile int s_dirPort = 0;

    private static final AtomicLong s_nextHandle = new AtomicLong(1);
    private static final Map<Long, LiveStream> s_live = new ConcurrentHashMap<>();
    private static final Map<Long, TalkSession> s_talk = new ConcurrentHashMap<>();
    private static final Map<Long, RecFile> s_rec = new ConcurrentHashMap<>();

    public static int Initialize() {
        s_initialized = true;
        return 0;
    }

    /** Closes every stream, talk session and file still open, then forgets the server. */
    public static int UnInitialize() {
        s_live.clear();
        s_talk.clear();
        for (RecFile rec : s_rec.values()) {
            rec.close();
        }
        s_rec.clear();
        s_dirIp = null;
        s_dirAccount = null;
        s_initialized = false;
        return 0;
    }

    /** Sets the directory server the devices are reached through. 0 = ok, -1 = refused. */
    public static int SetDirSvr(String ip, String account, int port, int type) {
        if (!s_initialized || ip == null || ip.trim().length() == 0 || port <= 0) {
            return -1;
        }
        s_dirIp = ip.trim();
        s_dirAccount = account;
        s_dirPort = port;
        return 0;
    }

    // ---- live view -------------------------------------------------------------------------

    /** Opens the live stream of a device channel; 0 when the client is not set up. */
    public static long AVOpen(String devId, int channel) {
        if (!s_initialized || s_dirIp == null || devId == null || devId.length() == 0 || channel < 0) {
            return 0;
        }
        long handle = s_nextHandle.getAndIncrement();
        s_live.put(handle, new LiveStream(devId + "  CH" + (channel + 1) + "  " + s_dirIp + ":" + s_dirPort));
        return handle;
    }

    public static int AVClose(long handle) {
        return s_live.remove(handle) != null ? 0 : -1;
    }

    /**
     * Copies the newest frame into pixel. 0 = a new frame is in pixel; otherwise size holds the
     * frame size when the caller's buffer (rgbLen ints of format fmt) must be made that size, or
     * 0x0 when no new frame is due yet.
     */
    public static int AVGetImage(long handle, int rgbLen, int[] pixel, int[] size, int fmt) {
        LiveStream stream = s_live.get(handle);
        if (stream == null) {
            return -1;
        }
        return stream.getImage(rgbLen, pixel, size, fmt);
    }

    /** Sound received since the last call, at most len bytes; 16-bit mono PCM at 8 kHz. */
    public static int AVGetWavData(long handle, byte[] wavData, int len) {
        LiveStream stream = s_live.get(handle);
        return stream == null ? -1 : stream.getWav(wavData, len);
    }

    // ---- talkback --------------------------------------------------------------------------

    public static long TalkOpen(String devId, int channel) {
        if (!s_initialized || s_dirIp == null || devId == null || devId.length() == 0) {
            return 0;
        }
        long handle = s_nextHandle.getAndIncrement();
        s_talk.put(handle, new TalkSession());
        return handle;
    }

    /** Sends len bytes of 16-bit mono 8 kHz PCM to the device; returns the bytes taken. */
    public static int TalkSendWavData(long handle, byte[] wavData, int len) {
        TalkSession session = s_talk.get(handle);
        if (session == null || len < 0) {
            return -1;
        }
        session.bytesSent += len;
        return len;
    }

    public static int TalkClose(long handle) {
        return s_talk.remove(handle) != null ? 0 : -1;
    }

    // ---- recorded files --------------------------------------------------------------------

    /** Opens a recorded file; 0 when it cannot be read. */
    public static long RECOpenFile(String path) {
        try {
            RecFile rec = new RecFile(new MjpegAvi.Reader(new File(path)));
            long handle = s_nextHandle.getAndIncrement();
            s_rec.put(handle, rec);
            return handle;
        } catch (IOException e) {
            return 0;
        }
    }

    public static int RECPlay(long handle) {
        RecFile rec = s_rec.get(handle);
        if (rec == null) {
            return -1;
        }
        rec.play();
        return 0;
    }

    public static int RECStop(long handle) {
        RecFile rec = s_rec.get(handle);
        if (rec == null) {
            return -1;
        }
        rec.stop();
        return 0;
    }

    public static int RECCloseFile(long handle) {
        RecFile rec = s_rec.remove(handle);
        if (rec == null) {
            return -1;
        }
        rec.close();
        return 0;
    }

    /** Same contract as AVGetImage, for the frame at the current play time. */
    public static int RECGetPlayImage(long handle, int rgbLen, int[] pixel, int[] size, int fmt) {
        RecFile rec = s_rec.get(handle);
        return rec == null ? -1 : rec.getImage(rgbLen, pixel, size, fmt);
    }

    public static int RECSetPlayTime(long handle, int millis) {
        RecFile rec = s_rec.get(handle);
        if (rec == null) {
            return -1;
        }
        rec.seek(millis);
        return 0;
    }

    public static int RECPause(long handle, int pause) {
        RecFile rec = s_rec.get(handle);
        if (rec == null) {
            return -1;
        }
        rec.pause(pause != 0);
        return 0;
    }

    /**
     * Saves the frame on screen to path: PNG for ".png", JPEG for ".jpg"/".jpeg", else a 24-bit
     * BMP. 0 = saved.
     */
    public static int RECCaptureBMP(long handle, String path) {
        RecFile rec = s_rec.get(handle);
        Bitmap frame = rec == null ? null : rec.currentFrame();
        if (frame == null || path == null) {
            return -1;
        }
        try {
            saveImage(frame, new File(path));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The recorded files carry no sound track, so no sound ever comes from them. */
    public static int RECGetWavData(long handle, byte[] wavData, int len) {
        return s_rec.containsKey(handle) ? 0 : -1;
    }

    /** Play time in milliseconds. */
    public static long RECGetPlayTime(long handle) {
        RecFile rec = s_rec.get(handle);
        return rec == null ? 0 : rec.position();
    }

    /** 0 once the play time has reached the end of the file, 1 before that (and -1: no file). */
    public static int RECIsPlayEnd(long handle) {
        RecFile rec = s_rec.get(handle);
        if (rec == null) {
            return -1;
        }
        return rec.position() >= rec.reader.durationMillis() ? 0 : 1;
    }

    // ---- internals -------------------------------------------------------------------------

    private static int copyFrame(Bitmap frame, int[] announced, int rgbLen, int[] pixel, int[] size, int fmt) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        if (fmt != RGB_FORMAT_ARGB8888 || pixel == null || rgbLen < w * h || pixel.length < w * h
                || announced[0] != w || announced[1] != h) {
            announced[0] = w;
            announced[1] = h;
            size[0] = w;
            size[1] = h;
            return 1;
        }
        frame.getPixels(pixel, 0, w, 0, 0, w, h);
        size[0] = w;
        size[1] = h;
        return 0;
    }

    private static void saveImage(Bitmap frame, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = file.getName().toLowerCase();
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            if (name.endsWith(".png")) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                writeBmp(frame, out);
            }
        } finally {
            out.close();
        }
    }

    private static void writeBmp(Bitmap frame, OutputStream out) throws IOException {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int rowSize = (w * 3 + 3) & ~3;
        int imageSize = rowSize * h;
        byte[] header = new byte[54];
        header[0] = 'B';
        header[1] = 'M';
        le32(header, 2, 54 + imageSize);
        le32(header, 10, 54);
        le32(header, 14, 40);
        le32(header, 18, w);
        le32(header, 22, h);
        header[26] = 1;
        header[28] = 24;
        le32(header, 34, imageSize);
        out.write(header);
        int[] row = new int[w];
        byte[] line = new byte[rowSize];
        for (int y = h - 1; y >= 0; y--) {  // BMP rows go bottom-up
            frame.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                line[x * 3] = (byte) row[x];
                line[x * 3 + 1] = (byte) (row[x] >> 8);
                line[x * 3 + 2] = (byte) (row[x] >> 16);
            }
            out.write(line);
        }
    }

    private static void le32(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }

    private static final class LiveStream {
        final String title;
        final long openedAt = System.currentTimeMillis();
        final int[] announced = {0, 0};
        Bitmap frame;
        long lastFrameAt = 0;
        boolean delivered = false;  // the frame in frame has reached the caller's buffer
        long samplesDelivered = 0;

        LiveStream(String title) {
            this.title = title;
        }

        synchronized int getImage(int rgbLen, int[] pixel, int[] size, int fmt) {
            long now = System.currentTimeMillis();
            if (delivered && now - lastFrameAt < LIVE_FRAME_MILLIS) {
                size[0] = 0;
                size[1] = 0;
                return 1;
            }
            if (frame == null) {
                frame = Bitmap.createBitmap(LIVE_WIDTH, LIVE_HEIGHT, Bitmap.Config.ARGB_8888);
            }
            if (delivered || lastFrameAt == 0) {
                CameraScene.draw(new android.graphics.Canvas(frame), LIVE_WIDTH, LIVE_HEIGHT, title, now, 0, 0, 1);
                lastFrameAt = now;
            }
            int result = copyFrame(frame, announced, rgbLen, pixel, size, fmt);
            delivered = result == 0;
            return result;
        }

        synchronized int getWav(byte[] wavData, int len) {
            long due = (System.currentTimeMillis() - openedAt) * CameraScene.SAMPLE_RATE / 1000 - samplesDelivered;
            if (due <= 0) {
                return 0;
            }
            int bytes = (int) Math.min(due * 2, Math.min(len, wavData.length));
            int written = CameraScene.sound(wavData, bytes, samplesDelivered);
            samplesDelivered += written / 2;
            return written;
        }
    }

    private static final class TalkSession {
        long bytesSent = 0;
    }

    private static final class RecFile {
        final MjpegAvi.Reader reader;
        final int[] announced = {0, 0};
        boolean playing = false;
        boolean paused = false;
        long basePosition = 0;   // play time at baseTime
        long baseTime = 0;
        int shownIndex = -1;      // frame decoded into shown
        int deliveredIndex = -1;  // frame last copied to the caller
        Bitmap shown;

        RecFile(MjpegAvi.Reader reader) {
            this.reader = reader;
        }

        synchronized void play() {
            playing = true;
            paused = false;
            basePosition = 0;
            baseTime = System.currentTimeMillis();
            deliveredIndex = -1;
        }

        synchronized void stop() {
            playing = false;
            paused = false;
            basePosition = 0;
        }

        synchronized void pause(boolean pause) {
            if (pause == paused) {
                return;
            }
            basePosition = position();
            baseTime = System.currentTimeMillis();
            paused = pause;
        }

        synchronized void seek(long millis) {
            basePosition = Math.max(0, Math.min(millis, reader.durationMillis()));
            baseTime = System.currentTimeMillis();
            deliveredIndex = -1;
        }

        synchronized long position() {
            long p = basePosition;
            if (playing && !paused) {
                p += System.currentTimeMillis() - baseTime;
            }
            return Math.min(p, reader.durationMillis());
        }

        synchronized Bitmap currentFrame() {
            return shown;
        }

        synchronized int getImage(int rgbLen, int[] pixel, int[] size, int fmt) {
            int index = (int) Math.min(reader.frameCount() - 1, position() / reader.frameMillis());
            if (!playing || index == deliveredIndex) {
                size[0] = 0;
                size[1] = 0;
                return 1;
            }
            if (index != shownIndex || shown == null) {
                try {
                    byte[] jpeg = reader.readFrame(index);
                    Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                    if (decoded == null) {
                        return -1;
                    }
                    shown = decoded;
                    shownIndex = index;
                } catch (IOException e) {
                    return -1;
                }
            }
            int result = copyFrame(shown, announced, rgbLen, pixel, size, fmt);
            if (result == 0) {
                deliveredIndex = index;
            }
            return result;
        }

        synchronized void close() {
            try {
                reader.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
    }
}
