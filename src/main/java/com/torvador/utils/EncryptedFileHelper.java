/*
 * Decrypts an AES/CBC file into a temporary sibling file and returns a stream over the result,
 * using a key that loadSecretKeyBytes parses from the SECRET_KEY string preference.
 * openDecryptedStream decrypts in 4096-byte chunks, closes its streams, opens the temp file and
 * only then deletes it. Any exception inside its try deletes the temp file and yields a stream
 * over the input file instead.
 */
package com.torvador.utils;

import android.util.Log;

import com.torvador.app.MainApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.StringsKt;

public final class EncryptedFileHelper {
    public SecretKey secretKey;

    /**
     * Creates any missing parent folders and an empty file; a failed creation is only printed, and
     * the File is returned either way.
     */
    public final File ensureFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Decrypts the file into a temporary file and opens it; falls back to the raw file on failure.
     */
    public final FileInputStream openDecryptedStream(File encryptedFile) throws FileNotFoundException {
        String substring = encryptedFile.getAbsolutePath();

        // For /data/book.pdf the extension is .pdf and the temp file is /data/booktemp.pdf; a path
        // with no dot makes substring throw before the try, so that exception reaches the caller.
        String extension = substring.substring(encryptedFile.getAbsolutePath().lastIndexOf("."));
        File tempContentFile = ensureFile(encryptedFile.getAbsolutePath().replace(extension,
                "temp" + extension));
        try {
            String storedSecretKey = MainApp.getInstance().getStringPref("SECRET_KEY", "");
            boolean isCreatedSecretKey = storedSecretKey.length() > 0;

            // With an empty preference the field keeps the key from an earlier call; if no key was
            // ever built, getEncoded below throws and the catch returns the raw file.
            if(isCreatedSecretKey) {
                byte[] bytes = loadSecretKeyBytes();
                secretKey = new SecretKeySpec(bytes, "AES");
            }

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // the key bytes are also used as the IV
            IvParameterSpec ivParameterSpec = new IvParameterSpec(secretKey.getEncoded());
            cipher.init(Cipher.DECRYPT_MODE, this.secretKey, ivParameterSpec);

            FileInputStream fis = new FileInputStream(encryptedFile);
            FileOutputStream fos = new FileOutputStream(tempContentFile);
            CipherInputStream cis = new CipherInputStream(fis, cipher);
            byte[] buf = new byte[4096];

            while (true) {
                int read = cis.read(buf);
                if (read < 0) {
                    break;
                }
                fos.write(buf, 0, read);
            }
            fos.flush();
            fos.close();
            cis.close();
            fis.close();

            FileInputStream fileInputStream = new FileInputStream(tempContentFile);
            // The returned stream keeps reading the data after the name is removed, because the
            // file is already open.
            tempContentFile.delete();
            return fileInputStream;
        } catch (Exception e) {
            Log.e("EncryptingFileException", e.toString());
            tempContentFile.delete();
            return new FileInputStream(encryptedFile);
        }
    }

    /**
     * Parses the stored key, kept in the form "[b1, b2, ...]", into its bytes.
     */
    public final byte[] loadSecretKeyBytes() {
        String stringPref = MainApp.getInstance().getStringPref("SECRET_KEY", "");
        if (stringPref == null) {
            return null;
        } else {
            // Strips the brackets and splits on ", ", so "[1, -2, 3]" gives {1, -2, 3}; a part
            // outside -128..127 makes parseByte throw.
            String substring = stringPref.substring(1, stringPref.length() - 1);
            List<String> parts = StringsKt.split((CharSequence) substring, new String[]{", "}, false, 0);
            byte[] secretKeyBytes = new byte[parts.size()];
            int i = 0;

            for(int size = parts.size(); i < size; ++i) {
                secretKeyBytes[i] = Byte.parseByte(parts.get(i));
            }
            return secretKeyBytes;
        }
    }
}
