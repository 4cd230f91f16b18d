/*
 * A single shared logger instance, created lazily by getInstance. Its three logging methods have
 * empty bodies, so calling them has no effect.
 */
package app.payment.ui;

/** @noinspection unused */
public class AppLogger {
    public boolean        enabled  = true;
    public static AppLogger instance;

    public static AppLogger getInstance()
    {
        if (instance == null)
        {
            // The second null check, made while holding the class lock, stops two threads that
            // both saw null from each creating an instance.
            synchronized (AppLogger.class)
            {
                if (instance == null)
                    instance = new AppLogger();
            }
        }
        return instance;
    }

    public void logError(String message,Exception exception) {
        // No implementation
    }

    public void logDebug(String tag,Object... messages) {
        // No implementation
    }

    public void logInfo(String tag, Object... messages) {
        // No implementation
    }
}
