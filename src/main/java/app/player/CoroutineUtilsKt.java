/*
 * Coroutine launch helpers for a ViewModel's scope, a Fragment's lifecycle scope, and two app-wide
 * scopes on the Default and IO dispatchers. Each launch attaches a CoroutineExceptionHandler whose
 * handleException does nothing. Uncaught exceptions thrown inside these coroutines are therefore
 * swallowed rather than passed to the thread's uncaught-exception handler. Also offers a
 * clock-style duration formatter and a factory for event flows that never replay past values.
 */
package app.player;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;


import java.util.Arrays;
import java.util.Locale;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

/** @noinspection unused*/
public final class CoroutineUtilsKt {

    /**
     * The SupervisorJob keeps one failing child from cancelling the scope or its siblings. These
     * scopes are never cancelled here, so their jobs last for the life of the process unless
     * cancelled individually.
     */
    public static final CoroutineScope defaultScope =
            CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));


    public static final CoroutineScope ioScope =
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));

    /**
     * Runs block in viewModelScope, which is cancelled when the ViewModel is cleared.
     * CoroutineStart.DEFAULT schedules the block at once.
     */
    public static final Job launchInLifecycle(
            ViewModel viewModel,
            final kotlin.jvm.functions.Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        final class ViewModelExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public ViewModelExceptionHandler(CoroutineExceptionHandler.Key key) {
                super(key);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable exception) {
                // Exceptions are ignored
            }
        }
        return kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), new ViewModelExceptionHandler(CoroutineExceptionHandler.Key), kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    /**
     * Uses the shared Default-dispatcher scope, so the job is not tied to any screen and must be
     * cancelled through the returned Job if needed.
     */
    public static final Job launchInDefaultScope(final kotlin.jvm.functions.Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        final class DefaultScopeExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public DefaultScopeExceptionHandler(CoroutineExceptionHandler.Key key) {
                super(key);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable exception) {
            }
        }
        return kotlinx.coroutines.BuildersKt.launch(defaultScope, new DefaultScopeExceptionHandler(CoroutineExceptionHandler.Key), kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }


    /**
     * Same as launchInDefaultScope but on the IO dispatcher, which is meant for blocking I/O work.
     */
    public static final Job launchInIoScope(final kotlin.jvm.functions.Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        final class IoScopeExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public IoScopeExceptionHandler(CoroutineExceptionHandler.Key key) {
                super(key);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable exception) {
            }
        }
        return kotlinx.coroutines.BuildersKt.launch(ioScope, new IoScopeExceptionHandler(CoroutineExceptionHandler.Key), kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }



    /**
     * Uses the fragment's own lifecycleScope, not its view lifecycle, so the job runs until the
     * fragment is destroyed.
     */
    public static final Job launchInFragment(
            final Fragment fragment, final kotlin.jvm.functions.Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        final class FragmentExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public FragmentExceptionHandler(CoroutineExceptionHandler.Key key) {
                super(key);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable exception) {
                // Exceptions are ignored
            }
        }
        return kotlinx.coroutines.BuildersKt.launch(scope, new FragmentExceptionHandler(CoroutineExceptionHandler.Key), kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }


    public static final String formatDuration(long millis) {
        // The cast applies to millis before dividing, so values beyond int range wrap first.
        // Example: 3,725,000 ms gives 3725 s, then 1 hour, 2 minutes and 5 seconds, formatted as
        // "01:02:05".
        int totalSeconds = (int) millis / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - hours * 3600) / 60;
        int seconds = totalSeconds - (hours * 3600) - (minutes * 60);

        // Each field is padded to two digits only as a minimum, so 100 hours or more prints three
        // digits, and a negative input prints negative fields.
        String format = "%02d:%02d:%02d";
        Object[] args = new Object[]{hours, minutes, seconds};
        return String.format(Locale.ENGLISH, format, Arrays.copyOf(args, args.length, Object[].class));
    }

    public static final <T> kotlinx.coroutines.flow.MutableSharedFlow<T> createEventFlow() {
        // Replay 0 means new collectors get no earlier events. One extra buffer slot with
        // DROP_OLDEST means emitting never suspends; when a collector lags, the older pending
        // event is discarded.
        return kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    }
}
