/*
 * Appends text to a videologs file in the app's private files directory, doing the disk work on a
 * background handler so the caller never blocks on it.
 */
package app.syvirix.videos;

import com.torvador.app.MainApp;

import app.file.FileUtils;
import com.torvador.utils.BackgroundHandler;

import java.io.File;
import java.io.IOException;

public class VideoLogWriter {
    public static void appendVideoLog(final String logText) {
        BackgroundHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    String absolutePath = MainApp.getInstance().getFilesDir().getAbsolutePath() + File.separator + "videologs";
                    File file = new File(absolutePath);
                    if (!file.exists()) {
                        // Creating the file on the first append gives readFile an existing file to
                        // read.
                        file.createNewFile();
                    }
                    // Writes back what readFile returned followed by logText, with no separator,
                    // so each entry must carry its own line break.
                    FileUtils.writeFile(absolutePath, FileUtils.readFile(absolutePath) + logText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
