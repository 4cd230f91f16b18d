package com.torvador.ivs.common

import android.os.Handler
import android.os.Looper

private var delayMillis: Long = 0

private var currentCallback: () -> Unit = {

}

private val handler = Handler(Looper.getMainLooper())

private val tickRunnable = Runnable {
    tick()
}

/**
 * Runs onRepeat at once, then every delay ms on the main thread. Only one callback is kept, so a
 * new call replaces the previous loop. Returns what stops this loop; once a newer call has
 * replaced it, that does nothing.
 */
fun postRepeating(delay: Long, onRepeat: () -> Unit): () -> Unit {
    handler.removeCallbacks(tickRunnable)
    onRepeat()
    delayMillis = delay
    currentCallback = onRepeat
    handler.postDelayed(tickRunnable, delay)
    return { if (currentCallback === onRepeat) handler.removeCallbacks(tickRunnable) }
}

private fun tick() {
    postRepeating(delayMillis, currentCallback)
}
