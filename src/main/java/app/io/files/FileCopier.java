/*
 * Copies a file with every bit of its first 24576 bytes (three 8 KiB chunks) flipped by
 * invertBytes, and the rest copied unchanged. copyFile reads through one buffer, inverting while
 * the running offset stays within the limit, then switches to a plain copy loop. If the source or
 * destination can't be opened, or a read or write fails, the error is logged and copyFile returns
 * false.
 */
package app.io.files;

import app.syvirix.videos.VideoLogWriter;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopier {

    /**
     * Returns a new array of the same length with each byte complemented; applying it twice gives
     * back the input, so the same call both makes and undoes the inverted prefix.
     */
    public static byte[] invertBytes(byte[] in) {
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = (byte) ~in[i];
        }
        return out;
    }

    /**
     * Copies a file to a destination, inverting the bytes of the first three chunks.
     * @param source source file path.
     * @param destination destination path.
     */
    public static boolean copyFile(String source, String destination) {
        FileInputStream in = null;
        FileOutputStream out = null;
        File destinationFile = new File(destination);
        // Any file already at the destination is deleted before the output stream is opened on
        // that path.
        if (destinationFile.exists())
            destinationFile.delete();
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(destination);

            // Transfer bytes from in to out
            int chunkSize = 8 * 1024;
            byte []chunk = new byte[chunkSize];
            long offset = 0;
            // Passes whose chunk ends at or before this limit are inverted. For a 30000-byte file,
            // three passes invert 8192 bytes each, then the fourth has nextOffset 32768, encrypt
            // 0, and copies the remaining 5424 bytes plainly.
            long encryptionStartLimit = 3 * 8 * 1024;
            while (true) {
                long nextOffset = offset + chunkSize;
                if (nextOffset > encryptionStartLimit) {
                    // Partially encrypted
                    int encrypt = (int)(encryptionStartLimit - offset);
                    if (encrypt > 0) {
                        int readEncrypted = in.read(chunk, 0, encrypt);
                        if (readEncrypted <= 0)
                            break;
                        chunk = invertBytes(chunk);
                        out.write(chunk, 0, readEncrypted);
                    }
                    int readNotEncrypted = in.read(chunk, 0, (int)(nextOffset - encryptionStartLimit));
                    if (readNotEncrypted <= 0)
                        break;
                    out.write(chunk, 0, readNotEncrypted);
                    // We have read all will write non-Encrypted now.
                    int read;
                    while ((read = in.read(chunk, 0, chunkSize)) > 0) {
                        out.write(chunk, 0, read);
                    }
                    break;
                }
                // Encrypted Region
                int read = in.read(chunk, 0, chunkSize);
                // A read of 0 or -1 ends the copy, so an empty source gives an empty destination
                // and a true result.
                if (read <= 0)
                    break;
                chunk = invertBytes(chunk);
                out.write(chunk, 0, read);
                offset = nextOffset;
            }
        } catch (FileNotFoundException fileNotFound) {
            if (AppConfig.getInstance().isStrictMode()) {
                fileNotFound.printStackTrace();
            }
            MainApp.getInstance().getAppHelper().logException("ERROR_PLAYING_VIA_IS", fileNotFound);
            VideoLogWriter.appendVideoLog(Utils.stackTraceToString(fileNotFound.getStackTrace()));
            return false;
        } catch (IOException ie) {
            if (AppConfig.getInstance().isStrictMode()) {
                ie.printStackTrace();
            }
            MainApp.getInstance().getAppHelper().logException("ERROR_PLAYING_VIA_IS", ie);
            VideoLogWriter.appendVideoLog(Utils.stackTraceToString(ie.getStackTrace()));
            return false;
        } finally {
            // Closes both streams, either of which may still be null if opening the source or the
            // destination failed.
            Utils.closeQuietly(in, out);
        }
        return true;
    }
}
