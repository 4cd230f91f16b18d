/*
 * Holds one process-wide background thread with a Handler, to which callers post Runnables now or
 * after a delay.
 */
package com.torvador.utils;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundHandler {

    public static final BackgroundHandler INSTANCE = new BackgroundHandler();

    /**
     * Field initializers run before this body even though they appear below it, so handler is null
     * here and ensureThread creates the thread.
     */
    public BackgroundHandler() {
        ensureThread();
    }

    public String threadName = "HikeHandlerUtil";

    public Handler handler = null;
    public HandlerThread handlerThread = null;

    public static BackgroundHandler getInstance(){
        return INSTANCE;
    }
    public void post(Runnable runnable){
        handler.post(runnable);
    }

    /** post, under the name some callers use. */
    public void execute(Runnable runnable) {
        post(runnable);
    }

    /**
     * The delay is in milliseconds and is measured by the handler thread's looper.
     */
    public void postDelayed(Runnable runnable, long timeInMillis){
        handler.postDelayed(runnable, timeInMillis);
    }

    // Starts a new handler thread unless a live one already exists
    public void ensureThread(){
        if(handler != null && handlerThread != null && handlerThread.isAlive()){
            return;
        }
        handlerThread= new HandlerThread(threadName);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }


}
