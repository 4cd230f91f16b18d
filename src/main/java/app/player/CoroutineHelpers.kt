@file:JvmName("CoroutineHelpersKt")

package app.player

import android.content.Context
import android.view.View
import app.network.isNetworkAvailable as contextNetworkAvailable
import app.ui.bindingadapters.ViewExtensionsKt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Kotlin top-level forms of the helpers in CoroutineUtilsKt, as the live-class repository and
 * socket client import them (app.player.createEventFlow, launchCoroutine, launchIo...).
 */
fun <T> createEventFlow(): MutableSharedFlow<T> = CoroutineUtilsKt.createEventFlow()

/** Runs block in the process-wide default scope; like launchInDefaultScope, failures are dropped. */
fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineUtilsKt.defaultScope.launch(CoroutineExceptionHandler { _, _ -> }, block = block)

/** Runs block in the process-wide IO scope; like launchInIoScope, failures are dropped. */
fun launchIo(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineUtilsKt.ioScope.launch(CoroutineExceptionHandler { _, _ -> }, block = block)

/** A server flag given as a number: 1 is on, anything else off. */
fun Int.toBoolean(): Boolean = this == 1

fun isNetworkAvailable(context: Context?): Boolean = context?.contextNetworkAvailable() ?: false

/** Shown or gone (gone takes no space). */
fun View.setViewVisible(visible: Boolean) = ViewExtensionsKt.setVisible(this, visible)
