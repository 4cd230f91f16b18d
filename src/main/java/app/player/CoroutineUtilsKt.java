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
     * Process-wide scopes. Nothing here cancels them, so jobs launched in them outlive any screen.
     */
    public static final CoroutineScope defaultScope =
            CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().F0(SupervisorKt.SupervisorJob$default(null, 1, null)));


    public static final CoroutineScope ioScope =
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().F0(SupervisorKt.SupervisorJob$default(null, 1, null)));

    /**
     * Runs block in the ViewModel's viewModelScope, so it is cancelled when the ViewModel is
     * cleared.
     */
    public static final Job launchInLifecycle(
            ViewModel viewModel,
            final t20.p_2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        // Its C0 body is empty, so any failure reaching this handler is dropped without a log.
        final class ViewModelExceptionHandler extends l20.a_2 implements CoroutineExceptionHandler {
            public ViewModelExceptionHandler(CoroutineExceptionHandler.a_2 key) {
                super(key);
            }

            @Override
            public void C0(CoroutineContext context, Throwable exception) {
                // Exceptions are ignored
            }
        }
        return e30.h_2.d(
                ViewModelKt.getViewModelScope(viewModel),
                new ViewModelExceptionHandler(CoroutineExceptionHandler.O),
                null,
                block,
                2,
                null
        );
    }

    /**
     * Jobs here are tied to no lifecycle, and failures are swallowed by the empty handler.
     */
    public static final Job launchInDefaultScope(final t20.p_2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        final class DefaultScopeExceptionHandler extends l20.a_2 implements CoroutineExceptionHandler {
            public DefaultScopeExceptionHandler(CoroutineExceptionHandler.a_2 key) {
                super(key);
            }

            @Override
            public void C0(CoroutineContext context, Throwable exception) {
            }
        }
        return e30.h_2.d(defaultScope, new DefaultScopeExceptionHandler(CoroutineExceptionHandler.O), null, block, 2, null);
    }


    /**
     * Same as launchInDefaultScope, but in ioScope.
     */
    public static final Job launchInIoScope(final t20.p_2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        final class IoScopeExceptionHandler extends l20.a_2 implements CoroutineExceptionHandler {
            public IoScopeExceptionHandler(CoroutineExceptionHandler.a_2 key) {
                super(key);
            }

            @Override
            public void C0(CoroutineContext context, Throwable exception) {
            }
        }
        return e30.h_2.d(ioScope, new IoScopeExceptionHandler(CoroutineExceptionHandler.O), null, block, 2, null);
    }



    /**
     * Runs block in the fragment's lifecycleScope, which is cancelled when the fragment's
     * lifecycle is destroyed.
     */
    public static final Job launchInFragment(
            final Fragment fragment, final t20.p_2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        final class FragmentExceptionHandler extends l20.a_2 implements CoroutineExceptionHandler {
            public FragmentExceptionHandler(CoroutineExceptionHandler.a_2 key) {
                super(key);
            }

            @Override
            public void C0(CoroutineContext context, Throwable exception) {
                // Exceptions are ignored
            }
        }
        return e30.h_2.d(
                scope,
                new FragmentExceptionHandler(CoroutineExceptionHandler.O),
                null,
                block,
                2,
                null
        );
    }


    public static final String formatDuration(long millis) {
        // 3725000 ms gives 01:02:05. Hours do not wrap at 24, so 90000000 ms gives 25:00:00.
        int totalSeconds = (int) millis / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - hours * 3600) / 60;
        int seconds = totalSeconds - (hours * 3600) - (minutes * 60);

        // Locale.ENGLISH keeps ASCII digits whatever the device locale.
        String format = "%02d:%02d:%02d";
        Object[] args = new Object[]{hours, minutes, seconds};
        return String.format(Locale.ENGLISH, format, Arrays.copyOf(args, args.length, Object[].class));
    }

    /**
     * Once the buffer is full, emitting drops the oldest value instead of suspending.
     */
    public static final <T> h30.g_2<T> createEventFlow() {
        return h30.m_2.b(0, 1, BufferOverflow.DROP_OLDEST, 1, null);
    }
}
