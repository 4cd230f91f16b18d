/*
 * Callback for share actions: one method shares text built from content details, the other shares
 * an image given as a bitmap and its Uri.
 */
package app.navigation;

import android.graphics.Bitmap;
import android.net.Uri;

public interface ShareListener {
     void onShareText(String category, String examName, String imageUrlBanner, String title, String bookName, String tag, String type,String deepUrl,String isDirectoryType);
     void onShareImage(String block, String module, Bitmap bitmap, Uri bitmapUri);
}
