/*
 * Encodes text as a QR code with ZXing and renders it into a BitMatrix of at least the requested
 * size. encode checks its arguments, reads the error-correction level and margin from the hints,
 * and lets Encoder build the module grid. It then passes the grid to renderMatrix, which scales
 * each module to a square block and centres the code.
 */
package qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public final class QrCodeWriter implements Writer {
    public static BitMatrix renderMatrix(QRCode qrCode, int requestedWidth, int requestedHeight, int quietZone) {
        ByteMatrix matrix = qrCode.getMatrix();
        if (matrix == null) {
            throw new IllegalStateException();
        }
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int border = 2 * quietZone;
        int paddedWidth = matrixWidth + border;
        int paddedHeight = matrixHeight + border;
        // Requests smaller than the padded code, including 0, are enlarged to it, so scale is at
        // least 1.
        int targetWidth = Math.max(requestedWidth, paddedWidth);
        int targetHeight = Math.max(requestedHeight, paddedHeight);
        // Whole-number scale that fits the padded code in both dimensions. A 21-module code with
        // margin 4 is 29 units wide, so a 100x100 request gives scale 3 and offset (100-63)/2 =
        // 18. The quiet zone is not drawn; it is simply the blank border around the centred code,
        // and leftover pixels widen that border.
        int scale = Math.min(targetWidth / paddedWidth, targetHeight / paddedHeight);
        int offsetX = (targetWidth - (matrixWidth * scale)) / 2;
        int offsetY = (targetHeight - (matrixHeight * scale)) / 2;
        BitMatrix bitMatrix = new BitMatrix(targetWidth, targetHeight);
        int pixelY = offsetY;
        for (int row = 0; row < matrixHeight; row++) {
            int pixelX = offsetX;
            for (int column = 0; column < matrixWidth; column++) {
                if (matrix.get(column, row) == 1) {
                    bitMatrix.setRegion(pixelX, pixelY, scale, scale);
                }
                pixelX += scale;
            }
            pixelY += scale;
        }
        return bitMatrix;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height) throws WriterException {
        return encode(contents, barcodeFormat, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> map) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (barcodeFormat != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got ".concat(String.valueOf(barcodeFormat)));
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + "x" + height);
        } else {
            // Without hints, the lowest error-correction level and a four-module margin are used.
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
            int quietZone = 4;
            if (map != null) {
                if (map.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    // Hint values are read through toString, so an ErrorCorrectionLevel or its
                    // name such as "H" both work; an unknown name or a non-numeric margin throws.
                    errorCorrectionLevel = ErrorCorrectionLevel.valueOf(map.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (map.containsKey(EncodeHintType.MARGIN)) {
                    quietZone = Integer.parseInt(map.get(EncodeHintType.MARGIN).toString());
                }
            }
            return renderMatrix(Encoder.encode(contents, errorCorrectionLevel, map), width, height, quietZone);
        }
    }
}
