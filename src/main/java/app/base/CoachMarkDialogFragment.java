/*
 * Shows a one-time tutorial overlay with a text from titleResId and a "got it" control, and limits
 * how often it appears with an integer counter kept in app preferences. showCoachMark checks the
 * counter and passes its settings through the fragment arguments, and onCreate reads them back
 * into fields. The dialog's show, dismiss, cancel and back-press callbacks all go through the
 * static helpers to showWithAnimation or dismissWithAnimation. Only a tap on "got it" raises the
 * counter. The real dismiss() runs only when the icon's exit animation ends.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;

public class CoachMarkDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Preference key of the show counter; filled from the INTENT_PREF_COUNT_KEY argument in
     * onCreate.
     */
    public String prefCountKey;
    public int titleResId;
    public int analyticsCategory = R.string.AC_None;
    public CoachMarkListener listener;
    /**
     * Picks the layout and click behaviour: 1 selects the YouTube-style swipe layout, and any
     * other value selects the plain one.
     */
    public int tutorialType = 0;

    /**
     * Returns the analytics category id, which is R.string.AC_None until onCreate reads the
     * _analytic_category argument.
     */
    @Override
    public int getStyleRes() {
        return analyticsCategory;
    }

    /**
     * A stored count starts at 1, so with maxShowCount 2 the overlay can appear while the count is
     * 1 or 2, and each "got it" tap adds one (1→2→3). After two confirmations, 3 > 2 and later
     * calls return without showing it.
     */
    public static void showCoachMark(BaseActivity activity, FragmentManager fragmentManager, int titleResId, String prefCountKey, int maxShowCount, int analyticsCategory) {
        // An empty key or a non-positive maximum is treated as a programming error and throws,
        // even before the null-activity check.
        if (TextUtils.isEmpty(prefCountKey) || maxShowCount <= 0)
            throw new NullPointerException("please enter valid prefCountKey and maxShowCount");
        if (activity == null)
            return;
        // Already shown often enough, so nothing is created.
        if (hasExceededMaxCount(prefCountKey, maxShowCount))
            return;
        Bundle b = new Bundle();
        b.putString("INTENT_PREF_COUNT_KEY", prefCountKey);
        b.putInt("_analytic_category", analyticsCategory);
        // showCoachMark never sets INTENT_TYPE, so fragments it creates keep tutorialType 0 and
        // use the plain layout.
        b.putInt("INTENT_MAX_SHOW_COUNT", maxShowCount);
        b.putInt("INTENT_TITLE_RES_ID", titleResId);
        CoachMarkDialogFragment coachMarkDialogFragment = new CoachMarkDialogFragment();
        coachMarkDialogFragment.setArguments(b);
        activity.showDialogFragment(coachMarkDialogFragment, "coachmark");

    }

    @Override
    public int getLayoutRes() {
        if (tutorialType == 1)
            return R.layout.swipe_yt_tutorial;
        return R.layout.swipe_tutorial;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        // The host activity receives onCoachMarkDismissed only when it implements
        // CoachMarkListener; otherwise listener stays null.
        if (getBaseActivity() instanceof CoachMarkListener) {
            listener = (CoachMarkListener) getBaseActivity();
        }
        // In the YouTube-style tutorial, taps on the icon or the background mask also dismiss,
        // through onClick.
        if (tutorialType == 1) {
            findViewById(R.id.swipe_icon_view).setOnClickListener(this);
            findViewById(R.id.swipe_tut_bg).setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.swipe_text)).setText(titleResId);
        findViewById(R.id.got_it_layout).setOnClickListener(this);

    }

    /**
     * Runs the mask and icon exit animations side by side and ties the listener callback and
     * dismiss() to the end of the icon animation, so the dialog stays on screen until that
     * animation finishes.
     */
    public final void dismissWithAnimation() {
        View mask = findViewById(R.id.swipe_tut_bg);
        Animation animationMask = AnimationUtils.loadAnimation(MainApp.getInstance().getApplicationContext(), R.anim.coachmark_bg_mask_out);
        mask.startAnimation(animationMask);

        final RelativeLayout iconView = (RelativeLayout) findViewById(R.id.swipe_icon_view);
        Animation animation = AnimationUtils.loadAnimation(MainApp.getInstance().getApplicationContext(), R.anim.coachmark_bottom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener is told before dismiss(), while the fragment is still attached.
                if (listener != null)
                    listener.onCoachMarkDismissed();
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iconView.startAnimation(animation);
    }

    /**
     * Hides the root view at once and, after 100 ms on the app's Handler, makes it visible and
     * starts the mask and icon entry animations. The view is therefore not seen in its final
     * position before the animations start.
     */
    public final void showWithAnimation() {
        getView().setVisibility(View.GONE);
        MainApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getView().setVisibility(View.VISIBLE);
                View mask = findViewById(R.id.swipe_tut_bg);
                // Removes any click listener set on the mask in onViewInflated, so once the dialog
                // is shown a background tap no longer dismisses, even when tutorialType is 1.
                mask.setOnClickListener(null);
                Animation animationMask = AnimationUtils.loadAnimation(MainApp.getInstance().getApplicationContext(), R.anim.coachmark_bg_mask_in);
                mask.startAnimation(animationMask);

                final RelativeLayout iconView = (RelativeLayout) findViewById(R.id.swipe_icon_view);
                Animation animation = AnimationUtils.loadAnimation(MainApp.getInstance().getApplicationContext(), R.anim.coachmark_bottom_in);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                iconView.startAnimation(animation);
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.got_it_layout) {
            // Reads the counter with the same default of 1 as hasExceededMaxCount and stores it
            // plus one, so the first confirmation saves 2.
            int cnt = MainApp.getInstance().getIntPref(prefCountKey, 1);
            MainApp.getInstance().saveInt(prefCountKey, ++cnt);
            dismissWithAnimation();
        } else if (v.getId() == R.id.swipe_icon_view || v.getId() == R.id.swipe_tut_bg) {
            if (tutorialType == 1)
                dismissWithAnimation();
        }
    }

    public interface CoachMarkListener {
        void onCoachMarkDismissed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are copied into the fields before super.onCreate, so getLayoutRes and
        // getStyleRes see the final values later in the lifecycle.
        Bundle arguments = getArguments();
        if (null != arguments) {
            prefCountKey = arguments.getString("INTENT_PREF_COUNT_KEY");
            analyticsCategory = arguments.getInt("_analytic_category", analyticsCategory);
            titleResId = arguments.getInt("INTENT_TITLE_RES_ID");

            if (arguments.containsKey("INTENT_TYPE")) {
                tutorialType = arguments.getInt("INTENT_TYPE");
            }
        }
        super.onCreate(savedInstanceState);
        // Uses a title-less dialog with the coach-mark theme; this is set after super.onCreate,
        // before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialogCoachMark);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overrides back press so it plays the exit animation instead of closing the dialog at
        // once.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismissFromCallback(CoachMarkDialogFragment.this);

            }
        };
        // The entry animation starts from the dialog's show callback.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showFromCallback(CoachMarkDialogFragment.this);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissFromCallback(CoachMarkDialogFragment.this);

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissFromCallback(CoachMarkDialogFragment.this);
            }
        });
        return dialog;
    }

    public static void dismissFromCallback(CoachMarkDialogFragment coachMarkDialogFragment) {
        coachMarkDialogFragment.dismissWithAnimation();
    }

    public static void showFromCallback(CoachMarkDialogFragment coachMarkDialogFragment) {
        coachMarkDialogFragment.showWithAnimation();

    }

    /**
     * A key that was never stored counts as 1, so a new key is over the limit only when
     * maxShowCount is below 1, which showCoachMark already rejects.
     */
    public static boolean hasExceededMaxCount(String prefCountKey, int maxShowCount) {
        return MainApp.getInstance().getIntPref(prefCountKey, 1) > maxShowCount;
    }
}
