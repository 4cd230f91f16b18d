/*
 * Forwards each timer tick to the fragment; the scope argument is unused.
 */
package com.torvador.ivs.chat.ui

import kotlinx.coroutines.CoroutineScope

private class TimerTickAction(private val chatFragment: ChatFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        chatFragment.onTimerTick()
    }
}
