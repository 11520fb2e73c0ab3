// Part of the device stand-ins (Hikvision SDK com.hikvision.sdk, gviewer com.renvonia.gviewer),
// which are not served: the video file they record and play back. A Motion-JPEG AVI (RIFF 'AVI '
// with one 'vids'/'MJPG' stream and an idx1 index), which ordinary players open.
package stub.device;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class MjpegAvi {
    private MjpegAvi() {
    }

    /** Writes JPEG frames one after another; close() writes the index and the final counts. */
    public static final class Writer implements Closeable {
        private final RandomAccessFile out;
        private final List<long[]> index = new ArrayList<>(); // {offset from 'movi', size}
        private final int width;
        private final int height;
        private final int fps;
        private long moviListSizePos;
        private long moviFourccPos;
        private long totalFramesPos;
        private long lengthPos;
        private int maxFrame;

        public Writer(File file, int width, int height, int fps) throws IOException {
            this.width = width;
            this.height = height;
            this.fps = fps;
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            writeHeaders();
        }

        private void writeHeaders() throws IOException {
            fourcc("RIFF");
            int32(0); // patched in close()
            fourcc("AVI ");
            fourcc("LIST");
            int32(4 + 8 + 56 + 8 + 4 + 8 + 56 + 8 + 40);
            fourcc("hdrl");
            fourcc("avih");
            int32(56);
            int32(1000000 / fps);       // microseconds per frame
            int32(0);                   // max bytes per second
            int32(0);                   // padding granularity
            int32(0x10);                // AVIF_HASINDEX
            totalFramesPos = out.getFilePointer();
            int32(0);                   // total frames, patched
            int32(0);                   // initial frames
            int32(1);                   // streams
            int32(0);                   // suggested buffer size
            int32(width);
            int32(height);
            int32(0);
            int32(0);
            int32(0);
            int32(0);
            fourcc("LIST");
            int32(4 + 8 + 56 + 8 + 40);
            fourcc("strl");
            fourcc("strh");
            int32(56);
            fourcc("vids");
            fourcc("MJPG");
            int32(0);                   // flags
            int16(0);                   // priority
            int16(0);                   // language
            int32(0);                   // initial frames
            int32(1);                   // scale
            int32(fps);                 // rate: fps frames per second
            int32(0);                   // start
            lengthPos = out.getFilePointer();
            int32(0);                   // length in frames, patched
            int32(0);                   // suggested buffer size
            int32(-1);                  // quality
            int32(0);                   // sample size
            int16(0);
            int16(0);
            int16(width);
            int16(height);
            fourcc("strf");
            int32(40);
            int32(40);                  // BITMAPINFOHEADER size
            int32(width);
            int32(height);
            int16(1);                   // planes
            int16(24);                  // bit count
            fourcc("MJPG");
            int32(width * height * 3);
            int32(0);
            int32(0);
            int32(0);
            int32(0);
            fourcc("LIST");
            moviListSizePos = out.getFilePointer();
            int32(0);                   // patched
            moviFourccPos = out.getFilePointer();
            fourcc("movi");
        }

        public synchronized void addFrame(byte[] jpeg) throws IOException {
            long offset = out.getFilePointer() - moviFourccPos;
            fourcc("00dc");
            int32(jpeg.length);
            out.write(jpeg);
            if ((jpeg.length & 1) != 0) {
                out.write(0);
            }
            index.add(new long[]{offset, jpeg.length});
            maxFrame = Math.max(maxFrame, jpeg.length);
        }

        public synchronized int frameCount() {
            return index.size();
        }

        @Override
        public synchronized void close() throws IOException {
            try {
                long moviEnd = out.getFilePointer();
                fourcc("idx1");
                int32(index.size() * 16);
                for (long[] entry : index) {
                    fourcc("00dc");
                    int32(0x10);        // AVIIF_KEYFRAME
                    int32((int) entry[0]);
                    int32((int) entry[1]);
                }
                long end = out.getFilePointer();
                out.seek(4);
                int32((int) (end - 8));
                out.seek(moviListSizePos);
                int32((int) (moviEnd - moviFourccPos));
                out.seek(totalFramesPos);
                int32(index.size());
                out.seek(lengthPos);
                int32(index.size());
            } finally {
                out.close();
            }
        }

        private void fourcc(String code) throws IOException {
            out.write(code.getBytes("US-ASCII"), 0, 4);
        }

        private void int32(int v) throws IOException {
            out.write(v & 0xff);
            out.write((v >>> 8) & 0xff);
            out.write((v >>> 16) & 0xff);
            out.write((v >>> 24) & 0xff);
        }

        private void int16(int v) throws IOException {
            out.write(v & 0xff);
            out.write((v >>> 8) & 0xff);
        }
    }

    /** Reads the frame table of an MJPEG AVI and hands out single JPEG frames. */
    public static final class Reader implements Closeable {
        private final RandomAccessFile in;
        private final List<long[]> frames = new ArrayList<>(); // {absolute data offset, size}
        private int microsPerFrame = 40000;
        private int width;
        private int height;

        public Reader(File file) throws IOException {
            in = new RandomAccessFile(file, "r");
            try {
                String riff = fourcc();
                readInt32(); // RIFF size; the walk below stops at the file's end instead
                if (!"RIFF".equals(riff) || !"AVI ".equals(fourcc())) {
                    throw new IOException("not an AVI file: " + file);
                }
                walk(in.length());
                if (frames.isEmpty()) {
                    throw new IOException("no video frames in " + file);
                }
            } catch (IOException e) {
                in.close();
                throw e;
            }
        }

        private void walk(long end) throws IOException {
            while (in.getFilePointer() + 8 <= end) {
                String id = fourcc();
                long size = readInt32() & 0xffffffffL;
                long start = in.getFilePointer();
                if ("LIST".equals(id)) {
                    fourcc(); // hdrl, strl, movi, rec ...
                    walk(Math.min(end, start + size));
                } else if ("avih".equals(id)) {
                    microsPerFrame = readInt32();
                    in.skipBytes(28);
                    width = readInt32();
                    height = readInt32();
                } else if (id.length() == 4 && (id.endsWith("dc") || id.endsWith("db"))) {
                    frames.add(new long[]{start, size});
                }
                in.seek(start + size + (size & 1));
            }
        }

        public int frameCount() {
            return frames.size();
        }

        /** Milliseconds one frame stays on screen. */
        public int frameMillis() {
            return Math.max(1, microsPerFrame / 1000);
        }

        public long durationMillis() {
            return (long) frames.size() * microsPerFrame / 1000;
        }

        public int width() {
            return width;
        }

        public int height() {
            return height;
        }

        public synchronized byte[] readFrame(int index) throws IOException {
            long[] frame = frames.get(index);
            byte[] data = new byte[(int) frame[1]];
            in.seek(frame[0]);
            in.readFully(data);
            return data;
        }

        @Override
        public synchronized void close() throws IOException {
            in.close();
        }

        private String fourcc() throws IOException {
            byte[] b = new byte[4];
            in.readFully(b);
            return new String(b, "US-ASCII");
        }

        private int readInt32() throws IOException {
            int b0 = in.read(), b1 = in.read(), b2 = in.read(), b3 = in.read();
            if ((b0 | b1 | b2 | b3) < 0) {
                throw new IOException("truncated AVI");
            }
            return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
        }
    }
}
