// Stand-in for the app's own backend, which can't be had here: the QR code pictures it serves.
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A QR code picture (PNG, black on white, drawn with ZXing core) of a content: served at
 * {@code /file-upload-service/files/qr/<content>.png}, the address the seed's QR code fields hold
 * (a user's digPayQrCodeUrl and promotion codes).
 */
final class QrPictures {

    static final String PREFIX = BackendServer.FILE_PREFIX + "qr/";

    private QrPictures() {
    }

    /** The picture of the content the path names, or null when the path is not a QR picture. */
    static byte[] forPath(String path) {
        if (!path.startsWith(PREFIX) || !path.endsWith(".png")) return null;
        String content = path.substring(PREFIX.length(), path.length() - ".png".length());
        return content.isEmpty() ? null : png(content, 400);
    }

    static byte[] png(String content, int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++)
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new RuntimeException("cannot draw the QR code of " + content, e);
        }
    }
}
