/*
 * Measures network traffic since a baseline using TrafficStats' device-wide counters.
 * snapshotBaseline records the starting byte totals and the start time. updateUsage turns the
 * current counters into mobile and Wi-Fi megabytes, counting all non-mobile traffic as Wi-Fi.
 * getUsage adds whole minutes elapsed, and usageLogger logs the same figures and then reposts
 * itself on the main-thread handler every 10 seconds. All state is static and shared.
 */
package app.player;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.Triple;

public final class DataUsageMonitor {

    public static final DataUsageMonitor INSTANCE = new DataUsageMonitor();

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static long startRxTotal;
    public static long startTxTotal;
    public static long startRxMobile;
    public static long startTxMobile;

    public static long wifiUsageMb;
    public static long mobileUsageMb;
    public static long startTimeMillis;

    // Returns (mobileMb, wifiMb, minutesOnLiveClass), or null when the baseline totals read as unsupported (-1)
    public final Triple<Long, Long, Long> getUsage() {
        // TrafficStats reports -1 when a counter is unsupported. Before snapshotBaseline runs, the
        // baselines are 0, so the counts cover everything since device boot.
        if ((int) startRxTotal == -1 && (int) startTxTotal == -1) return null;

        updateUsage();

        // Whole minutes, truncated: 119 seconds reports 1.
        long minutesOnLive = (System.currentTimeMillis() - startTimeMillis) / (60 * 1000);
        return new Triple<>(mobileUsageMb, wifiUsageMb, minutesOnLive);
    }

    public final void updateUsage() {
        long mobileUsed = (TrafficStats.getMobileRxBytes() - startRxMobile) + (TrafficStats.getMobileTxBytes() - startTxMobile);
        long totalUsed = (TrafficStats.getTotalRxBytes() - startRxTotal) + (TrafficStats.getTotalTxBytes() - startTxTotal);

        // Example: 30 MiB of total traffic and 10 MiB of mobile traffic give 20 for Wi-Fi. Integer
        // division truncates, so 1.9 MiB reports as 1.
        wifiUsageMb = (totalUsed - mobileUsed) / (1024 * 1024);
        mobileUsageMb = mobileUsed / (1024 * 1024);
    }

    public final void snapshotBaseline() {
        startTimeMillis = System.currentTimeMillis();
        startRxTotal = TrafficStats.getTotalRxBytes();
        startTxTotal = TrafficStats.getTotalTxBytes();
        startRxMobile = TrafficStats.getMobileRxBytes();
        startTxMobile = TrafficStats.getMobileTxBytes();
    }

    public static final Runnable usageLogger = new Runnable() {
        @Override
        public void run() {
            INSTANCE.updateUsage();

            Log.d(
                    "ElmeVioView",
                    "IVSNetwork_usage DataUsageWiFi " + wifiUsageMb + " MB | DataUsageMobile " +
                            mobileUsageMb + " MB | Minutes on Live class " +
                            (System.currentTimeMillis() - startTimeMillis) / (60 * 1000)
            );

            // The Runnable reposts itself, so once it is posted it keeps running until the
            // handler's callbacks for it are removed.
            handler.postDelayed(this, 10_000L);
        }
    };

    public final void release() {

    }

}
