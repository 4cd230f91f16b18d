/*
 * Helpers for showing and opening YouTube videos. One method turns a duration, either ISO 8601
 * "PT…" text or plain seconds, into "m:ss" or "h:mm:ss" text. Another turns a timestamp into a
 * relative age built from plural string resources. Two intent builders target the YouTube app
 * package and fall back to WebViewActivity with the same URL when no activity resolves. A separate
 * builder makes a HomeActivity intent carrying the video id and a list type, and openYoutubeVideo
 * starts the video intent and logs an analytics event with the banner code.
 */
package app.youtube;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.DateUtils;

import app.logging.AnalyticsLogger;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.Utils;

public class YoutubeUtils {

    /**
     * Parses ISO duration format (PT#H#M#S) to milliseconds.
     */
    public static long parseIsoDurationMillis(String isoDuration) {
        // Remove the "PT" prefix
        String duration = isoDuration.substring(2);
        // Each unit's number is the text before its letter, and the consumed part is then cut off.
        // For example, "1H2M3S" gives 3600000, then "2M3S" gives 120000, then "3S" gives 3000, for
        // a total of 3723000 ms.
        long millis = 0;

        // Standard ISO 8601: hours, minutes, seconds order
        Object[][] segmentData = new Object[][]{{"H", 60 * 60}, {"M", 60}, {"S", 1}};

        // Units are taken in H, M, S order; an absent unit is skipped, so "PT45S" gives 45000.
        for (Object[] segment : segmentData) {
            String type = (String) segment[0];
            int index = duration.indexOf(type);
            if (index != -1) {
                String numberStr = duration.substring(0, index);
                int number = Integer.parseInt(numberStr);
                millis += number * (Integer) segment[1] * 1000;
                duration = duration.substring(numberStr.length() + 1);
            }
        }

        return millis;
    }

    public static String formatDuration(String duration) {
        // Any parse failure, including a null duration throwing on contains, leaves this at 0 and
        // produces "0:00".
        long durationValue = 0;
        try {
            if (duration.contains("PT")) {
                durationValue = parseIsoDurationMillis(duration);
            } else {
                durationValue = Long.parseLong(duration) * 1000;
                // Only a plain "0" seconds value yields an empty string; an ISO zero duration
                // still formats as "0:00".
                if (durationValue == 0) return "";
            }
        } catch (Exception ignored) {

        }

        String hour = null;
        long rem = durationValue;
        // The hour part is shown only when it is non-zero; with hours, minutes are padded to two
        // digits, so 3723000 ms becomes "1:02:03".
        int t = (int) (rem / (60 * 60 * 1000));
        if (t != 0) {
            rem -= (t * 60 * 60 * 1000L);
            hour = "" + t;
        }

        String min;
        t = (int) (rem / (60 * 1000));
        rem -= (t * 60 * 1000L);
        min = "" + t;
        if (hour != null) {
            min = hour + ":" + (t < 10 ? "0" + t : t);
        }

        String sec;
        t = (int) (rem / 1000);
        // Seconds are always padded to two digits, so 125000 ms becomes "2:05".
        sec = (t < 10) ? "0" + t : "" + t;
        return min + ":" + sec;
    }

    /**
     * Returns null for a null activity; otherwise it returns a YouTube app intent for the watch
     * URL, or the web view fallback when the app cannot handle it.
     */
    public static Intent youtubeAppIntent(Activity activity, String videoId) {
        if (activity == null) {
            return null;
        }
        PackageManager pm = MainApp.getInstance().getPackageManager();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "https://www.youtube.com/watch?v=" + videoId;
        intent.setData(Uri.parse(url));
        intent.setPackage("com.google.android.youtube");
        // resolveActivity returning non-null means an installed activity in that package can
        // handle the URL.
        if (intent.resolveActivity(pm) != null) {
            return intent;
        }
        // YouTube app not installed: open the page in the in-app web view
        intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_webpage_title", "");
        intent.putExtra("intent_webpage_url", url);
        return intent;
    }

    public static Intent buildVideoListIntent(String videoId, int INTENT_YOUTUBE_VIDEO_LIST_TYPE) {
        // Built with the application instance as context, and carries only the video id and the
        // list type as extras.
        Intent intent = new Intent(MainApp.getInstance(), HomeActivity.class);
        intent.putExtra("in_youv_id", videoId);
        intent.putExtra("INTENT_YOUTUBE_VIDEO_LIST_TYPE", INTENT_YOUTUBE_VIDEO_LIST_TYPE);
        return intent;
    }

    public static String timeAgo(BaseActivity activity, long time) {
        long diff = System.currentTimeMillis() - time;
        // Buckets, in order: under an hour uses minutes, under a day hours, under a week days,
        // under 31 days weeks, and under a year months. The count is placed directly before the
        // resource text with no separator.
        if (diff < DateUtils.HOUR_IN_MILLIS) { // less than one hour
            long mins = diff / DateUtils.MINUTE_IN_MILLIS;
            return mins + activity.getString(mins == 1 ? R.string.minute_ago : R.string.minutes_ago);
        } else if (diff < DateUtils.DAY_IN_MILLIS) {
            long hours = diff / DateUtils.HOUR_IN_MILLIS;
            return hours + activity.getString(hours == 1 ? R.string.hour_ago : R.string.hours_ago);
        } else if (diff < DateUtils.WEEK_IN_MILLIS) {
            long days = diff / DateUtils.DAY_IN_MILLIS;
            return days + activity.getString(days == 1 ? R.string.day_ago : R.string.days_ago);
        } else if (diff < DateUtils.DAY_IN_MILLIS * 31) {
            long weeks = diff / DateUtils.WEEK_IN_MILLIS;
            return weeks + activity.getString(weeks == 1 ? R.string.week_ago : R.string.weeks_ago);
        } else if (diff < DateUtils.YEAR_IN_MILLIS) {
            // Months are counted as 30-day blocks, so 40 days gives 1 month.
            long months = diff / DateUtils.DAY_IN_MILLIS / 30;
            return months + activity.getString(months == 1 ? R.string.month_ago : R.string.months_ago);
        } else {
            long years = diff / DateUtils.YEAR_IN_MILLIS;
            return years + activity.getString(years == 1 ? R.string.year_ago : R.string.years_ago);
        }
    }

    public static void openYoutubeVideo(BaseActivity activity, String videoId, int bannerCode) {
        // The same bannerCode is passed both to the activity start and to the analytics event.
        Utils.startActivitySafely(activity, youtubeAppIntent(activity, videoId), bannerCode);
        AnalyticsLogger.logSimpleEvent(activity, bannerCode, activity.getDefaultPageId());
    }

    /**
     * Same fallback as youtubeAppIntent, but for an arbitrary URL and without a null check on the
     * activity.
     */
    public static Intent youtubeUrlIntent(BaseActivity activity, String url) {
        PackageManager pm = MainApp.getInstance().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setPackage("com.google.android.youtube");
        if (intent.resolveActivity(pm) != null) {
            return intent;
        }
        // YouTube app not installed: open the page in the in-app web view
        intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_webpage_title", "");
        intent.putExtra("intent_webpage_url", url);
        return intent;
    }
}
