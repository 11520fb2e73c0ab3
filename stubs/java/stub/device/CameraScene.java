// Part of the device stand-ins (Hikvision SDK com.hikvision.sdk, gviewer com.renvonia.gviewer),
// which are not served: what a simulated camera sees and hears. Frames are colour bars shifted by
// the camera's pan/tilt/zoom position, a marker that sweeps once every four seconds and the
// camera name with the time; sound is 16-bit mono PCM at 8 kHz, a short beep every second.
package stub.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CameraScene {
    public static final int SAMPLE_RATE = 8000;

    private static final int[] BARS = {
            Color.rgb(191, 191, 191), Color.rgb(191, 191, 0), Color.rgb(0, 191, 191),
            Color.rgb(0, 191, 0), Color.rgb(191, 0, 191), Color.rgb(191, 0, 0), Color.rgb(0, 0, 191)};

    private CameraScene() {
    }

    /**
     * Draws the scene at time millis. pan and tilt are in degrees (pan wraps at 360), zoom is
     * 1 for the widest view.
     */
    public static void draw(Canvas canvas, int width, int height, String title, long millis,
                            float pan, float tilt, float zoom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(Color.rgb(16, 16, 16));
        float barWidth = width / (float) BARS.length * Math.max(1f, zoom);
        float shift = (pan / 360f) * barWidth * BARS.length;
        float horizon = height * 0.75f + tilt / 90f * height * 0.5f;
        for (int i = -1; i <= BARS.length * Math.max(1, (int) Math.ceil(zoom)) + 1; i++) {
            float left = i * barWidth - (shift % barWidth);
            int colour = BARS[Math.floorMod(i + (int) Math.floor(shift / barWidth), BARS.length)];
            paint.setColor(colour);
            canvas.drawRect(left, 0, left + barWidth, Math.min(height, horizon), paint);
        }
        paint.setColor(Color.rgb(60, 60, 60));
        canvas.drawRect(0, Math.max(0, horizon), width, height, paint);
        // The sweeping marker: one pass across the picture every four seconds.
        float x = (millis % 4000L) / 4000f * width;
        paint.setColor(Color.WHITE);
        canvas.drawRect(x, 0, x + Math.max(2, width / 80f), height, paint);
        paint.setTextSize(Math.max(10, height / 14f));
        paint.setColor(Color.WHITE);
        String clock = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
        canvas.drawText(title == null ? "" : title, width / 40f, height / 10f, paint);
        canvas.drawText(clock, width / 40f, height / 10f + paint.getTextSize() * 1.3f, paint);
    }

    public static Bitmap frame(int width, int height, String title, long millis, float pan,
                               float tilt, float zoom) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), width, height, title, millis, pan, tilt, zoom);
        return bitmap;
    }

    public static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * Fills len bytes of pcm (16-bit little endian, mono, SAMPLE_RATE) starting at sample number
     * firstSample: a 1 kHz beep during the first tenth of every second, silence otherwise.
     * Returns the number of bytes written (len rounded down to whole samples).
     */
    public static int sound(byte[] pcm, int len, long firstSample) {
        int samples = Math.min(len, pcm.length) / 2;
        for (int i = 0; i < samples; i++) {
            long n = firstSample + i;
            short value = 0;
            if (n % SAMPLE_RATE < SAMPLE_RATE / 10) {
                value = (short) (Math.sin(2 * Math.PI * 1000 * n / SAMPLE_RATE) * 6000);
            }
            pcm[2 * i] = (byte) value;
            pcm[2 * i + 1] = (byte) (value >> 8);
        }
        return samples * 2;
    }
}
