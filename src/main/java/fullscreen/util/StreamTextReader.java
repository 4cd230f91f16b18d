/*
 * Reads a whole stream as UTF-8 lines joined with "\n", so "\r\n" endings become "\n" and a final
 * newline is not kept. Any read error is rethrown as a RuntimeException without the original
 * cause. The stream is closed on both the success path and the failure path.
 */
package fullscreen.util;

import kotlin.jvm.internal.Intrinsics;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;

import kotlin.io.CloseableKt;

public final class StreamTextReader {
   public static final String readText(InputStream inputStream) {
      Intrinsics.checkNotNullParameter(inputStream, "inputStream");
      String text;
      try {
         try {
            text = String.join("\n", TextStreamsKt.readLines(new BufferedReader(new InputStreamReader(inputStream, "utf-8"))));
         } catch (Exception e) {
            throw new RuntimeException("Can't parse HTML file.");
         }
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            // Closes the stream while keeping the original failure as the primary exception
            CloseableKt.closeFinally(inputStream, e);
         }
      }
      // Closes the stream on success, after the text has been fully read.
      CloseableKt.closeFinally(inputStream, null);
      return text;
   }
}
