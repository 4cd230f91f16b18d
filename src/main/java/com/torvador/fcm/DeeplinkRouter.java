/*
 * Turns a deeplink push into a local notification. The deeplink path is split into segments, and
 * the shape of those segments picks the target screen and the stored notification type. The
 * notification is posted under a random id, which is also its database id. All logic lives in the
 * static companion, whose helpers pull ids out of segments by splitting on a prefix.
 */
package com.torvador.fcm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torvador.db.ContentDatabase;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.utils.Utils;


import java.util.Collection;
import java.util.Map;
import java.util.Random;

import kotlin.text.Regex;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeeplinkRouter {

  public static final Companion companion = new Companion(null);

  public static final class Companion {
    public Companion() {
    }

    /**
     * Splits on the delimiter, used as a regex, and parses the text after it; for example, CPkg_42
     * with CPkg_ gives 42. A value without the delimiter gives null, and non-digit text throws
     * NumberFormatException.
     */
    public final Integer parseIdFromPath(String value, String delimiter) {
      if (!StringsKt.contains(value, delimiter, false)) {
        return null;
      }
      return Integer.parseInt(
          ((String[]) new Regex(delimiter).split(value, 0).toArray(new String[0]))[1]
      );
    }

    /**
     * Uses the same split as parseIdFromPath but returns the text unparsed; for example, VID_7
     * with VID_ gives 7.
     */
    public final String parseStringFromPath(String value, String delimiter) {
      if (!StringsKt.contains(value, delimiter, false)) {
        return null;
      }
      return ((String[]) new Regex(delimiter).split(value, 0).toArray(new String[0]))[1];
    }

    public final Intent createVideoIntent(Context context, String[] segments) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, VideoActivity.class);
      String packageSegment = null;
      if (segments != null) {
        // Segment 2 holds the package part. A missing segment array gives an empty string, for
        // which no package id is found, so the extra is null.
        packageSegment = segments[2];
      }
      if (packageSegment == null) {
        packageSegment = "";
      }
      intent.putExtra(
          "packageId",
          parseIdFromPath(packageSegment, "CPkg_")
      );
      // Only four-segment paths carry a video segment, so three-segment live class links open
      // without a videoId.
      if (segments != null && segments.length == 4) {
        intent.putExtra("videoId", parseStringFromPath(segments[3], "VID_"));
      }
      intent.putExtra("contentType", true);
      intent.putExtra("expire", false);
      intent.putExtra("contentName", "contentName");
      intent.putExtra("section_category", 0);
      intent.putExtra("already_purchased", true);
      intent.putExtra("child_already_purchased", true);
      intent.putExtra("is_from_notification", true);
      return intent;
    }

    public final void handleDeeplink(Context context, Map<String, String> map) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(map, "data");
      int notificationId = new Random().nextInt();
      String deeplink = map.get("deeplink");
      String title = map.get("title");
      String body = map.get("body");
      Intent intent = new Intent();
      String path = Uri.parse(deeplink).getPath();
      Collection<String> pathParts;
      String[] segments;
      // Splitting a path that starts with a slash yields an empty first segment. For example,
      // /my-live-class/CPkg_42/VID_7 becomes four segments, with the route name at index 1 and the
      // ids at indexes 2 and 3.
      if (path != null && (pathParts = new Regex("/").split(path, 0)) != null) {
        segments = (String[]) pathParts.toArray(new String[0]);
      } else {
        segments = null;
      }
      if (segments != null) {
        if (segments.length == 4) {
          // EVENTS is tested before my-live-class. A four-segment path with EVENTS at index 2 is
          // stored as type 31 and opens HomeActivity with segment 3 as the mappingId.
          if (StringsKt.equals(segments[2], "EVENTS", true)) {
            String mappingId = segments[3];
            ContentDatabase.getInstance().insertNotification(
                String.valueOf(
                    notificationId),
                null,
                mappingId,
                null,
                null,
                title,
                31,
                false,
                false,
                null,
                false,
                System.currentTimeMillis()
            );

            intent = new Intent(context, HomeActivity.class);
            intent.putExtra("deeplink_type", "fixed_mock");
            intent.putExtra("mappingId", mappingId);
          } else if (StringsKt.equals(segments[1], "my-live-class", true)) {
            ContentDatabase.getInstance()
                .insertNotification(
                    String.valueOf(notificationId),
                    segments[3],
                    segments[2],
                    null,
                    null,
                    title,
                    33,
                    false,
                    false,
                    null,
                    false,
                    System.currentTimeMillis());
            intent = createVideoIntent(context, segments);
          }
        } else if (segments.length == 3 &&
            StringsKt.equals(segments[1], "my-live-class", true)) {
          ContentDatabase.getInstance().insertNotification(
              String.valueOf(notificationId),
              null,
              segments[2],
              null,
              null,
              title,
              32,
              false,
              false,
              null,
              false,
              System.currentTimeMillis());
          intent = createVideoIntent(context, segments);
        }
        // A path that matches none of the shapes still posts a notification, carrying the empty
        // Intent created above; only a missing path skips posting.
        Utils.fetchImageNotifyWithFallback(notificationId, title, body, intent, false, "like_comment", null);
      }
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
