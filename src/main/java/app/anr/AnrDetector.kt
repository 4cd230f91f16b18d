/*
 * Watches for this app's own process being marked as not responding, and saves a report when the
 * main thread's stack is SDK-related. startMonitoring schedules checkTask every 500 ms on one
 * background thread. Each run goes through checkAnrState, which gets the ActivityManager from the
 * SDK's application context and passes it to reportErrorProcesses to scan the process error list.
 * lastStackInfo carries the last saved trace from run to run, so the same trace is not saved twice
 * in a row. Each entry point returns early while CrashShieldHandler flags this class and hands any
 * throwable to it.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class AnrDetector {

    companion object {
        @JvmField
        val instance = AnrDetector()
        @JvmField
        val uid = android.os.Process.myUid()
        @JvmField
        val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        @JvmField
        var lastStackInfo: String? = ""
        @JvmField
        val checkTask = Runnable {
            checkAnrState()
        }

        @JvmStatic
        fun checkAnrState() {
            if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return
            try {
                val context = FacebookSdk.getApplicationContext()
                val am: ActivityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportErrorProcesses(am)
            } catch (e: Exception) {
                //ignore
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, AnrDetector::class.java)
            }
        }

        @JvmStatic
        fun reportErrorProcesses(am: ActivityManager?) {
            if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
                return
            }
            try {
                var processes: List<ActivityManager.ProcessErrorStateInfo>? = null
                // `also` stores the list in processes while testing it for null;
                // processesInErrorState returns null when no process is in an error state, and
                // then nothing is scanned.
                if (am != null && am.processesInErrorState.also { processes = it } != null) {
                    for (process in processes!!) {
                        // Entries for crashes or for other apps' UIDs are skipped.
                        if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == uid) {
                            // 收集卡主线程信息
                            val mainThread = Looper.getMainLooper().thread
                            val stackTrace = InstrumentUtility.getStackTrace(mainThread)
                            // Both checks must pass: the trace differs from the last saved one,
                            // and the main thread is SDK-related. Otherwise nothing is saved and
                            // lastStackInfo keeps its old value.
                            if (stackTrace != lastStackInfo && InstrumentUtility.isSDKRelatedThread(
                                    mainThread
                                )
                            ) {
                                lastStackInfo = stackTrace
                                val report = InstrumentData.Builder.build(process.shortMsg, stackTrace)
                                report.save()
                            }
                        }
                    }
                }
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, AnrDetector::class.java)
            }
        }

        @JvmStatic
        fun startMonitoring() {
            if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return
            try {
                // An initial delay of 0 runs the first check at once, then every 500 ms. Each call
                // schedules another copy of the task.
                scheduler.scheduleAtFixedRate(checkTask, 0, 500, TimeUnit.MILLISECONDS)
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, AnrDetector::class.java)
            }
        }
    }
}
