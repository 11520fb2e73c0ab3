// Part of the device stand-ins (Hikvision SDK com.hikvision.sdk, gviewer com.renvonia.gviewer),
// which are not served: the picture a simulated camera shows (its name and the time on grey), the
// picture files they save and the video file they record and play back ("MJPG", the milliseconds
// each frame stays on screen, then every frame as its length and a JPEG).
package stub.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Clip {
    private static final int MAGIC = 0x4d4a5047; // "MJPG"

    private Clip() {
    }

    /** What the camera named title sees now. */
    public static Bitmap frame(int width, int height, String title) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 12f);
        String clock = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        canvas.drawText(title + "  " + clock, width / 40f, height / 8f, paint);
        return bitmap;
    }

    /** Saves a picture file (PNG when its name ends with ".png", JPEG otherwise); false when it cannot. */
    public static boolean save(Bitmap picture, File file) {
        try (OutputStream out = new FileOutputStream(mkParent(file))) {
            return picture != null && picture.compress(file.getName().toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static File mkParent(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return file;
    }

    /** Records frames one after another, each shown frameMillis on playback. */
    public static final class Writer {
        private final DataOutputStream out;

        public Writer(File file, int frameMillis) throws IOException {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(mkParent(file))));
            out.writeInt(MAGIC);
            out.writeInt(frameMillis);
        }

        public synchronized void add(Bitmap frame) throws IOException {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
            out.writeInt(jpeg.size());
            jpeg.writeTo(out);
        }

        /** Ends the file; false when it could not be written out. */
        public synchronized boolean close() {
            try {
                out.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /** A recorded file, read whole, on a play clock that starts running when it is opened. */
    public static final class Playback {
        public final int frameMillis;
        private final List<byte[]> frames = new ArrayList<>();
        private long basePosition = 0;  // play time at baseTime
        private long baseTime = System.currentTimeMillis();
        private boolean paused = false;

        public Playback(File file) throws IOException {
            ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            if (in.remaining() < 8 || in.getInt() != MAGIC) {
                throw new IOException("not a recording: " + file);
            }
            frameMillis = Math.max(1, in.getInt());
            while (in.remaining() > 4) {
                byte[] jpeg = new byte[Math.min(in.getInt(), in.remaining())];
                frames.add(jpeg);
                in.get(jpeg);
            }
            if (frames.isEmpty()) {
                throw new IOException("no frames in " + file);
            }
        }

        public long durationMillis() {
            return (long) frames.size() * frameMillis;
        }

        public synchronized long position() {
            long p = basePosition + (paused ? 0 : System.currentTimeMillis() - baseTime);
            return Math.min(p, durationMillis());
        }

        public synchronized void pause(boolean pause) {
            seek(position());
            paused = pause;
        }

        public synchronized void seek(long millis) {
            basePosition = Math.max(0, Math.min(millis, durationMillis()));
            baseTime = System.currentTimeMillis();
        }

        /** The picture at the current play time (null when it cannot be decoded). */
        public Bitmap frame() {
            byte[] jpeg = frames.get((int) Math.min(frames.size() - 1, position() / frameMillis));
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
    }
}
