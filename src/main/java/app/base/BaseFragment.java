/*
 * Base for fragments that inflate a layout supplied by a subclass into rootView and bind it in
 * bindView. It tracks the host BaseActivity and offers helpers for view lookup and for showing
 * dialogs through that activity. getView and findViewById both read rootView, so setRootView
 * changes what they return.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvador.app.MainApp;
import com.torvador.modules.basecomponent.BaseActivity;

public abstract class BaseFragment extends Fragment implements Gated {

    public View rootView;
    public BaseActivity activity;
    public boolean isDestroyed = false;

    public abstract int getLayoutRes();

    public abstract void bindView(final View rootView, Bundle savedInstanceState);

    /**
     * True once onDestroy has run, or whenever no activity is stored. onDestroy here keeps the
     * activity, so only isDestroyed flips.
     */
    public boolean isInvalid() {
        return isDestroyed || activity == null;
    }

    public View inflateAndBind(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);

        // rootView is assigned just above, so findViewById works inside bindView.
        bindView(rootView, savedInstanceState);

        return rootView;
    }

    @Nullable
    @Override
    public final View getView() {
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getAppContext() {
        return MainApp.getInstance().getApplicationContext();
    }

    public void showDialog(final FragmentManager fragmentManager, final BaseDialogFragment fragment, String tag) {
        BaseActivity baseActivity = getBaseActivity();
        // With no stored activity, the dialog is not shown and nothing is reported.
        if (baseActivity != null) {
            baseActivity.showDialogFragmentSafely(fragmentManager, fragment, tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a BaseActivity, or this cast throws ClassCastException.
        setBaseActivity((BaseActivity) getActivity());
        isDestroyed = false;
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    /**
     * Returns null before inflation instead of throwing.
     */
    public View findViewById(final int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    /**
     * Lets a subclass replace the view that getView and findViewById use.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * False means the back press was not taken; subclasses override this to consume it.
     */
    @Override
    public boolean canProceed() {
        return false;
    }
}
