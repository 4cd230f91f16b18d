/*
 * Base for dialog fragments that inflate a layout supplied by a subclass, keep the root view and
 * host BaseActivity in fields, and notify an optional listener on dismiss. onCreate stores the
 * host activity and logs an analytics view. onCreateView inflates the layout and hands the root to
 * onViewInflated. onDestroy marks the fragment destroyed and drops the activity, so isInvalid
 * turns true.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;

public abstract class BaseDialogFragment extends DialogFragment implements Gated {

    public OnDismissListener listener;
    public View rootView;
    public BaseActivity activity;
    public boolean isDestroyed = false;

    public static void showDialog(final BaseActivity activity, final FragmentManager manager, final BaseDialogFragment dialog, final String tag) {
        Utils.showFragment(activity, manager, dialog, tag);
    }

    public abstract int getLayoutRes();

    public abstract void onViewInflated(final View rootView, Bundle savedInstanceState);

    /**
     * True once onDestroy has run, or whenever no activity is stored, for example before onCreate.
     */
    public boolean isInvalid() {
        return isDestroyed || activity == null;
    }

    public void registerForEvents() {
        AnalyticsLogger.logDialogView(this);
    }

    public Context getAppContext() {
        return MainApp.getInstance().getApplicationContext();
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);

        // The root is stored before this call, so findViewById already works inside
        // onViewInflated.
        onViewInflated(rootView, savedInstanceState);

        return rootView;
    }

    /**
     * Returns the field rather than the framework's view, so it stays null until inflateView has
     * run.
     */
    @Nullable
    @Override
    public final View getView() {
        return rootView;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    public View findViewById(final int id) {
        return getView() != null ? getView().findViewById(id) : null;
    }

    /** The name FaqDetailFragment calls findViewById by. */
    public View findViewInRoot(final int id) {
        return findViewById(id);
    }

    @Override
    public void dismiss() {
        // The framework call can throw; any exception is logged, and the listener below is still
        // notified.
        try {
            super.dismiss();
        } catch (Exception e) {
            CrashLogger.getInstance().logError("IllegalStateException",e);
        }

        if (listener != null) {
            listener.onDismiss();
        }
    }

    public abstract int getStyleRes();

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a BaseActivity, or this cast throws ClassCastException.
        setBaseActivity((BaseActivity) getActivity());

        isDestroyed = false;

        registerForEvents();
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;

        activity = null;

        super.onDestroy();
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    public void setDismissListener(final OnDismissListener listener) {
        this.listener = listener;
    }

    public interface OnDismissListener {

        void onDismiss();
    }

    /**
     * False means the back press was not taken, as read through Gated.consumeBackPress; subclasses
     * override this to consume it.
     */
    @Override
    public boolean canProceed() {
        return false;
    }
}
