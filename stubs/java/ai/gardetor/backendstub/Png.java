/*
 * Part of the stand-in for the app's backend: draws the pictures it hands out (bot avatars, covers, gifts, photos,
 * text-to-avatar results) as small PNGs, a gradient and a disc in colours taken from a seed text.
 */
package ai.gardetor.backendstub;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** A minimal PNG writer (8-bit RGB, no filtering). */
final class Png {

    private Png() {
    }

    static byte[] draw(int width, int height, String seed) {
        int w = Math.max(1, Math.min(width, 2048));
        int h = Math.max(1, Math.min(height, 2048));
        int hash = seed.hashCode();
        int[] top = {hash & 0xff, (hash >> 8) & 0xff, (hash >> 16) & 0xff};
        int[] bottom = {255 - top[1], 255 - top[2], 255 - top[0]};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        int r2 = (Math.min(w, h) / 3) * (Math.min(w, h) / 3);
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int dx = x - w / 2;
                int dy = y - h / 2;
                boolean disc = dx * dx + dy * dy < r2;
                for (int c = 0; c < 3; c++) {
                    int v = top[c] + (bottom[c] - top[c]) * y / h;
                    raw.write(disc ? (v + 255) / 2 : v);
                }
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0)
                .put((byte) 0).put((byte) 0).array());
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(packed)) {
                raw.writeTo(deflate);
            }
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
