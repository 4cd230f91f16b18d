package player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.CoroutineUtilsKt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The coroutine helpers that the chat and player view models import from package player; failures are
 * dropped, as in app.player.CoroutineUtilsKt.
 */
fun <T> createEventFlow(): MutableSharedFlow<T> = CoroutineUtilsKt.createEventFlow()

/** Runs block in the view model's scope, cancelled when the view model is cleared. */
fun ViewModel.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }, block = block)

/** Same as launchCoroutine. */
fun ViewModel.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = launchCoroutine(block)

/** Runs block in the process-wide default scope, tied to no screen. */
fun launchOnDefaultScope(block: suspend CoroutineScope.() -> Unit): Job = app.player.launchCoroutine(block)
