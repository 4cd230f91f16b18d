package app.file;

import android.Manifest;

import com.torvador.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public final class FileUtils {

    /**
     * Clear the contents of a directory. Throws one error after all contents have been deleted
     * if any occur.
     *
     * @param directory the directory to clear. Must not be null.
     * @throws IOException if there is a problem listing or deleting the contents of `directory`
     */
    public static void clearDirectory(File directory) throws IOException {
        // A missing directory is an error here, while deleteDirectory treats it as a no-op.
        if (!directory.exists()) {
            throw new IllegalArgumentException(directory + " does not exist");
        } else if (!directory.isDirectory()) {
            throw new IllegalArgumentException(directory + " is not a directory");
        }
        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error, and an empty array for an empty directory.
        if (files == null) {
            throw new IOException("Failed to list contents of " + directory);
        }
        IOException exception = null;
        for (File file : files) {
            try {
                deleteFileOrDirectory(file);
            } catch (IOException e) {
                // Deletion goes on after a failure. Only the last exception is kept and thrown,
                // and earlier ones are dropped.
                exception = e;
            }
        }
        if (null != exception) {
            throw exception;
        }
    }

    /**
     * Copies a file into the given destination path.
     *
     * @param src - the source file to copy.
     * @param dst - the destination to copy <var>src</var> to.
     * @return true if the copy was successful, false otherwise.
     */
    public static boolean copyFile(File src, File dst) {
        boolean result;
        try {
            // Any IOException, including a missing src, makes this return false rather than throw.
            // The stream is closed in every case.
            InputStream in = new FileInputStream(src);
            try {
                result = writeStreamToFile(in, dst);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    /**
     * Writes bytes from an InputStream to a File.
     *
     * @param source      - the input stream.
     * @param destination - the file to write to. If <var>destination</var> already exists, it will
     *                    be overwritten.
     * @return true if the bytes were successfully written to the file.
     */
    public static boolean writeStreamToFile(InputStream source, File destination) {
        FileOutputStream output = null;
        try {
            // Deleting first means a shorter new stream never leaves stale bytes from the old
            // file.
            if (destination.exists()) {
                destination.delete();
            }
            output = new FileOutputStream(destination);
            byte[] buffer = new byte[4 * 1024];
            int bytesRead;
            // read returns -1 at end of stream. A read of 0 bytes writes nothing and the loop
            // continues.
            while ((bytesRead = source.read(buffer)) >= 0) {
                output.write(buffer, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {

            return false;
        } finally {
            // Flush and sync also run after a failed write, but the return value is already fixed
            // by then. source is never closed here, so the caller must close it.
            if (output != null) {
                try {
                    // Flush and then sync to make sure everything is written out correctly.
                    output.flush();
                    output.getFD().sync();
                } catch (IOException e) {
                    // ignored
                }
            }
            Utils.closeQuietly(output);
        }
    }


    /**
     * Recursively delete everything in {@code dir}.
     */
    public static void deleteDirectory(File dir) throws IOException {
        if (!dir.exists()) {
            return;
        }

        // empty contents of directory first
        clearDirectory(dir);

        // once contents are emptied, delete empty directory
        if (!dir.delete()) {
            throw new IOException("Unable to delete directory " + dir + ".");
        }
    }

    /**
     * Delete a file, or a directory with all its contents.
     *
     * @param file the file to delete
     * @throws IOException if there is a problem deleting the file. A file that does not exist
     *                     raises a {@link FileNotFoundException}.
     */
    public static void deleteFileOrDirectory(File file) throws IOException {
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            // Existence is checked before delete so that a missing file can be reported apart from
            // an undeletable one.
            boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent) {
                    throw new FileNotFoundException("File does not exist: " + file);
                }
                throw new IOException("Unable to delete file: " + file);
            }
        }
    }

    /**
     * Recursively moves everything from src into dst and then deletes src. Throws one error after
     * all files have been handled if any occur. This method is not transactional: if an error
     * occurs, then dst may be left in an indeterminate state.
     *
     * @param src the folder to move from. Must not be null.
     * @param dst the location to move to. Will be created if it doesn't already exist.
     * @throws IOException if the contents of src could not be listed, or if some
     *                     files could not be moved.
     */
    public static void copyDirectory(File src, File dst) throws IOException {
        // This moves rather than copies: moveFile deletes each source file, and src itself is
        // deleted at the end.
        if (!src.exists()) {
            return;
        }
        if (!src.isDirectory()) {
            throw new IllegalArgumentException("Source : "+ src + " is not a directory");
        }
        if (!dst.exists()) {
            // The result of mkdirs is not checked, but the isDirectory test below throws if
            // creation failed.
            dst.mkdirs();
        }
        if (!dst.isDirectory()) {
            throw new IllegalArgumentException("DST :"+ dst + " is not a directory");
        }
        File[] files = src.listFiles();
        if (files == null) {
            throw new IOException("Failed to list contents of " + src);
        }
        IOException exception = null;
        for (File file : files) {
            try {
                File newDst = new File(dst, file.getName());
                if (file.isDirectory()) {
                    copyDirectory(file, newDst);
                } else if (!moveFile(file, newDst)) {
                    throw new IOException("Unable to move file " + file + " to " + newDst);
                }
            } catch (IOException e) {
                exception = e;
            }
        }
        // This runs even after errors. It returns false without throwing if src still holds files
        // that could not be moved.
        src.delete();
        if (null != exception) {
            throw exception;
        }
    }


    /**
     * Reads a file into a string and returns the String.
     *
     * @param filePath The path of the file.
     * @return The String of the entire file.
     */
    public static String readFile(String filePath) throws IOException {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(filePath);
            br = new BufferedReader(fr);

            String line = br.readLine();
            StringBuilder text = new StringBuilder();
            // Every line gets "\n", including the last. For example, "a\r\nb" is returned as
            // "a\nb\n", and an empty file gives "".
            while (line != null) {
                text.append(line);
                text.append("\n");
                line = br.readLine();
            }
            return text.toString();
        } finally {
            if (fr != null) {
                fr.close();
            }
            if (br != null) {
                br.close();
            }
        }
    }

    /**
     * Writes the string data into a file. Will overwrite the file if it already exists.
     *
     * @param filePath - path of the file
     * @param data     - the data to be written into the file.
     * @throws IOException
     */
    public static void writeFile(String filePath, String data) throws IOException {
        OutputStreamWriter outputStreamWriter =
                new OutputStreamWriter(new FileOutputStream(new File(filePath)));
        outputStreamWriter.write(data);
        outputStreamWriter.close();
    }

    /**
     * Moves the <var>src</var> file to <var>dst</var> by copying it. Deletes src if and
     * only if the copy is successful (copyFile returns true).
     *
     * @param src The file to move.
     * @param dst The path to move the file to.
     * @return true of move was a success.
     */
    public static boolean moveFile(File src, File dst) {
        // The && means src is kept when the copy fails. If only the delete fails, this returns
        // false with dst already written.
        return FileUtils.copyFile(src, dst) && src.delete();
    }

    /**
     * All permissions necessary for reading from and writing to the external storage for user.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
