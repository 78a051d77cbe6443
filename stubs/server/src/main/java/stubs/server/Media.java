/*
 * Replacement server (stand-in for the app's back end): media files. Seed media are generated at
 * start (a solid-shape PNG/JPEG, silent MP3, an MP4 holding that silent audio, a one-page PDF);
 * uploads arrive as base64 and their type is read from their first bytes.
 */
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

final class Media {
    record File(String mime, String ext, byte[] data, int w, int h) {
    }

    /** Makes a file of the kind the name's extension says; audio/video last about {@code seconds}. */
    static File make(String name, int seconds) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "mp3": return new File("audio/mpeg", ext, mp3(seconds), 0, 0);
            case "mp4": return new File("video/mp4", ext, mp4(seconds), 0, 0);
            case "pdf": return new File("application/pdf", ext, pdf(name), 0, 0);
            default: return new File(ext.equals("png") ? "image/png" : "image/jpeg", ext, image(name.hashCode(), ext), 320, 240);
        }
    }

    /** A 320x240 picture: one light circle on a background colour derived from {@code seed}. */
    static byte[] image(int seed, String format) {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        int bg = 0x204060 + (seed & 0x3f3f3f);
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 320; x++)
                img.setRGB(x, y, (x - 160) * (x - 160) + (y - 120) * (y - 120) < 80 * 80 ? 0xf0f0f0 : bg);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format.equals("png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Silent MPEG-2 Layer III, 16 kHz mono, 8 kbit/s: 36-byte frames of 576 samples (36 ms). */
    static byte[] mp3(int seconds) {
        int frames = Math.max(1, seconds * 1000 / 36);
        byte[] b = new byte[frames * 36];
        for (int n = 0; n < frames; n++) {
            b[n * 36] = (byte) 0xFF;
            b[n * 36 + 1] = (byte) 0xF3;
            b[n * 36 + 2] = 0x18;
            b[n * 36 + 3] = (byte) 0xC0;
        }
        return b;
    }

    /** An ISO MP4 with one track: the silent MP3 frames above (an audio-only "video"). */
    static byte[] mp4(int seconds) {
        byte[] frames = mp3(seconds);
        int n = frames.length / 36;
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(0x200), "isommp41".getBytes(StandardCharsets.US_ASCII));
        byte[] moov = moov(n, 0);
        moov = moov(n, ftyp.length + moov.length + 8);
        return cat(ftyp, moov, box("mdat", frames));
    }

    private static byte[] moov(int n, int dataOffset) {
        int ms = n * 36;
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000), new byte[] {1, 0, 0, 0}, new byte[8], matrix, new byte[24], ints(2));
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, ms, 0, 0, 0), new byte[] {1, 0, 0, 0}, matrix, ints(0, 0));
        byte[] mdhd = box("mdhd", ints(0, 0, 0, 16000, n * 576, 0x55c40000));
        byte[] hdlr = box("hdlr", ints(0, 0), "soun".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0), "Sound\0".getBytes(StandardCharsets.US_ASCII));
        byte[] esds = box("esds", ints(0), new byte[] {3, 21, 0, 1, 0, 4, 13, 0x6B, 0x15, 0, 0, 0, 0, 0, 0x1f, 0x40, 0, 0, 0x1f, 0x40, 6, 1, 2});
        byte[] mp4a = box("mp4a", new byte[6], new byte[] {0, 1}, new byte[8], new byte[] {0, 1, 0, 16}, ints(0, 16000 << 16), esds);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), mp4a), box("stts", ints(0, 1, n, 576)),
                box("stsc", ints(0, 1, 1, n, 1)), box("stsz", ints(0, 36, n)), box("stco", ints(0, 1, dataOffset)));
        byte[] dinf = box("dinf", box("dref", ints(0, 1), box("url ", ints(1))));
        byte[] minf = box("minf", box("smhd", ints(0, 0)), dinf, stbl);
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(ints(body.length + 8), type.getBytes(StandardCharsets.US_ASCII), body);
    }

    private static byte[] ints(int... v) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DataOutputStream d = new DataOutputStream(out)) {
            for (int x : v) d.writeInt(x);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    /** A one-page PDF showing the file's name. */
    static byte[] pdf(String title) {
        String text = "BT /F1 20 Tf 72 760 Td (" + title.substring(title.lastIndexOf('/') + 1).replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int n = 0; n < objs.length; n++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(n + 1).append(" 0 obj\n").append(objs[n]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Decodes a base64 upload (line breaks and a data: prefix allowed) and reads its type. */
    static File upload(String b64) {
        String clean = b64.substring(b64.startsWith("data:") ? b64.indexOf(',') + 1 : 0).replaceAll("\\s", "");
        byte[] d;
        try {
            d = Base64.getDecoder().decode(clean);
        } catch (IllegalArgumentException e) {
            throw Req.fail("Arquivo inválido");
        }
        if (d.length < 12) throw Req.fail("Arquivo inválido");
        String head = new String(d, 0, 12, StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u00ff\u00d8") || head.startsWith("\u0089PNG") || head.startsWith("GIF8")) {
            String ext = head.startsWith("GIF") ? "gif" : head.startsWith("\u0089") ? "png" : "jpg";
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(d));
                return new File("image/" + (ext.equals("jpg") ? "jpeg" : ext), ext, d, img == null ? 1 : img.getWidth(), img == null ? 1 : img.getHeight());
            } catch (IOException e) {
                throw Req.fail("Imagem inválida");
            }
        }
        if (head.startsWith("ftypqt", 4)) return new File("video/quicktime", "mov", d, 640, 360);
        if (head.startsWith("ftyp", 4)) return new File("video/mp4", "mp4", d, 640, 360);
        if (head.startsWith("%PDF")) return new File("application/pdf", "pdf", d, 0, 0);
        if (head.startsWith("ID3") || (d[0] & 0xff) == 0xff && (d[1] & 0xe0) == 0xe0) return new File("audio/mpeg", "mp3", d, 0, 0);
        return new File("application/octet-stream", "bin", d, 0, 0);
    }
}
