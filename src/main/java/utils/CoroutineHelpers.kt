package utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.player.CoroutineUtilsKt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The helpers that the live-class player imports from package utils. Like those of
 * app.player.CoroutineUtilsKt, the launches drop failures.
 */

/** A submission status: false until a result is set. */
fun createEventFlow(): MutableStateFlow<Boolean> = MutableStateFlow(false)

/** Runs block in the process-wide IO scope, tied to no screen. */
fun launchInBackground(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineUtilsKt.ioScope.launch(CoroutineExceptionHandler { _, _ -> }, block = block)

/** Runs block in the view model's scope, cancelled when the view model is cleared. */
fun ViewModel.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }, block = block)

/** Runs block in the fragment's lifecycle scope. */
fun Fragment.launch(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }, block = block)

/** hh:mm:ss, as CoroutineUtilsKt.formatDuration. */
fun formatDuration(millis: Long): String = CoroutineUtilsKt.formatDuration(millis)
