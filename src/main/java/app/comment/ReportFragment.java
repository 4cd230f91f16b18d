/*
 * Presents a bottom-sheet dialog for reporting an item by id, with three mutually exclusive
 * reasons and an optional free-text message. onViewInflated animates the sheet open and resizes it
 * as the message gains lines. It also wires each view's click to selectSpam, selectOther,
 * selectCustom, dismissFragment, submitReport or onNoAction. The chosen reason lives in
 * selectedOption. Choosing the custom reason slides the message input in, and choosing another
 * reason slides it out. submitReport hands a JSON payload to the listener set through setListener,
 * then closes through canProceed.
 */
package app.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import app.base.BaseDialogFragment;
import app.binding.ReportFeedbackBinding;
import app.model.ResultCallback;
import json.RequestParams;

import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtDetailsActivity;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

public class ReportFragment extends BaseDialogFragment {

    public ReportFeedbackBinding binding;
    // Report type sent as post_action_type_id (8 spam, 3 other, 7 custom message); -1 when none is chosen
    public int selectedOption = -1;
    /**
     * Receives the report payload; when null, submitReport still closes the sheet but sends
     * nothing.
     */
    public ResultCallback listener;
    public String doubtId;
    public boolean isComment;
    /**
     * When non-null, this is copied into the message field at the end of each show or hide width
     * animation and then cleared, so it applies once.
     */
    public String pendingText;
    /**
     * Last line count seen in the message field; starting at -1 guarantees the first text change
     * applies a size, since a real count is never negative.
     */
    public int lineCount = -1;
    /**
     * Set on the first close so later close requests return at once instead of restarting the exit
     * animations.
     */
    public boolean dismissing;

    public static ReportFragment newInstance(String id, boolean isComment1) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("is_comment", isComment1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    public void onNoAction() {
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.report_fragment;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        binding = ReportFeedbackBinding.bind(view);
        doubtId = getArguments().getString("id");
        isComment = getArguments().getBoolean("is_comment", false);



        // Grows bottomView from 0 to 358dp by scaling with interpolatedTime. For example, at
        // density 2 and halfway through, the height is 358*2*0.5 = 358 px.
        Animation slideUp = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                binding.bottomView.setVisibility(View.VISIBLE);

                int newHeight = (int) (358 * getResources().getDisplayMetrics().density * interpolatedTime);
                binding.bottomView.getLayoutParams().height = newHeight;
                binding.bottomView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        slideUp.setDuration(300);
        binding.bottomView.startAnimation(slideUp);

        AlphaAnimation anim = new AlphaAnimation(0.0f,1f);
        anim.setDuration(300);
        binding.dialogRoot.setAnimation(anim);

        // Grow the sheet and the input container as the message gets more lines
        binding.feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // binding is nulled in onDestroyView, so a text callback arriving after that is
                // ignored.
                if (binding != null) {
                    // Only a change in line count resizes anything; typing that stays on the same
                    // number of lines returns early.
                    if (lineCount == binding.feedbackEditText.getLineCount()){
                        return;
                    }

                    lineCount = binding.feedbackEditText.getLineCount();
                    // Each extra line adds 10dp to both the sheet (base 358) and the input
                    // container (base 48), up to five lines. Past five, the last applied sizes
                    // stay. Example: three lines at density 2 gives 378*2 = 756 px and 68*2 = 136
                    // px.
                    if (lineCount <= 1){
                        binding.bottomView.getLayoutParams().height = (int) (358 * getResources().getDisplayMetrics().density);
                        binding.feedbackTextContainer.getLayoutParams().height  = (int) (48 * getResources().getDisplayMetrics().density);
                    }else if (lineCount == 2){
                        binding.bottomView.getLayoutParams().height = (int) (368 * getResources().getDisplayMetrics().density);
                        binding.feedbackTextContainer.getLayoutParams().height = (int) (58 * getResources().getDisplayMetrics().density);
                    }else if (lineCount == 3){
                        binding.bottomView.getLayoutParams().height =  (int) (378 * getResources().getDisplayMetrics().density);
                        binding.feedbackTextContainer.getLayoutParams().height = (int) (68 * getResources().getDisplayMetrics().density);
                    }else if (lineCount == 4){
                        binding.bottomView.getLayoutParams().height =  (int) (388 * getResources().getDisplayMetrics().density);
                        binding.feedbackTextContainer.getLayoutParams().height = (int) (78 * getResources().getDisplayMetrics().density);
                    }else if (lineCount == 5){
                        binding.bottomView.getLayoutParams().height =  (int) (398 * getResources().getDisplayMetrics().density);
                        binding.feedbackTextContainer.getLayoutParams().height = (int) (88 * getResources().getDisplayMetrics().density);
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.cancelIcon.setOnClickListener(v -> onCloseButtonClicked());
        // A tap on the dim background only calls the overridable onNoAction, so it does not close
        // the sheet by itself.
        binding.dialogRoot.setOnClickListener(v -> onBackgroundClicked());
        binding.spamView.setOnClickListener(v -> onSpamOptionClicked());
        binding.spamIcon.setOnClickListener(v -> onSpamClicked());
        binding.wrongInfoView.setOnClickListener(v -> onOtherLabelClicked());
        binding.wrongInfoIcon.setOnClickListener(v -> onOtherOptionClicked());
        binding.otherView.setOnClickListener(v -> onCustomLabelClicked());
        binding.otherIcon.setOnClickListener(v -> onCustomOptionClicked());
        binding.submitBtnContainer.setOnClickListener(v -> onSubmitClicked());
    }

    private void onCloseButtonClicked() {
        dismissFragment();
    }

    private void onBackgroundClicked() {
            onNoAction();
    }

    private void onSpamOptionClicked() {
        selectSpam();
    }

    public void dismissFragment() {
        canProceed();
    }

    /**
     * Hides the keyboard, fades the background and slides the sheet down. Only when the slide ends
     * does it restore DoubtDetailsActivity's root elevation and dismiss. It returns true every
     * time, including calls skipped because dismissing is already set.
     */
    @Override
    public boolean canProceed() {
        if (dismissing) {
            return true;
        }
        dismissing = true;

        Utils.hideKeyboardSafe(getBaseActivity());

        Animation slideDown = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);

        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getBaseActivity() instanceof DoubtDetailsActivity) {
                    ((DoubtDetailsActivity) getBaseActivity()).getRootView().setElevation(5);
                }
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation fadeout = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
        binding.dialogRoot.startAnimation(fadeout);
        binding.bottomView.startAnimation(slideDown);

        return true;

    }


    /**
     * Moving off -1 on the first pick fills the submit button background. Re-picking spam returns
     * early. Leaving the custom reason (7) slides the message input out. The check against 7 must
     * run before selectedOption is overwritten with 8.
     */
    public void selectSpam() {
        if (selectedOption == -1) {
            binding.submitButton.setBackgroundResource(R.drawable.rectangle_rounded_filled_primary_color);
        }

        if (selectedOption == 8) return;
        uncheckAllOptions();
        binding.spamIcon.setChecked(true);

        if (selectedOption == 7) {
            hideMessageInput();
        }
        selectedOption = 8;
    }

    /**
     * Follows the same steps as selectSpam, using code 3 and wrongInfoIcon.
     */
    public void selectOther() {
        if (selectedOption == -1) {
            binding.submitButton.setBackgroundResource(R.drawable.rectangle_rounded_filled_primary_color);
        }

        if (selectedOption == 3) return;
        uncheckAllOptions();
        binding.wrongInfoIcon.setChecked(true);

        if (selectedOption == 7) {
            hideMessageInput();
        }
        selectedOption = 3;
    }

    /**
     * Re-picking the custom reason returns early. Otherwise the input slides in and selectedOption
     * becomes 7, so a later switch to spam or other knows to hide it.
     */
    public void selectCustom() {
        if (selectedOption == -1) {
            binding.submitButton.setBackgroundResource(R.drawable.rectangle_rounded_filled_primary_color);
        }

        if (selectedOption == 7) return;
        uncheckAllOptions();
        binding.otherIcon.setChecked(true);

        if (selectedOption != 7) {
            showMessageInput();
        }
        selectedOption = 7;
    }

    public final void uncheckAllOptions() {
        binding.spamIcon.setChecked(false);
        binding.wrongInfoIcon.setChecked(false);
        binding.otherIcon.setChecked(false);
    }

    /**
     * Widens the input to screen width minus 64dp while the submit container shrinks to 64dp, so
     * together they fill the width. For example, with 64dp at 168 px on a 1080 px screen, the
     * input gets 912 px. The send label is cleared now, but the icon appears and pending text is
     * applied only when the submit width animation ends.
     */
    public final void showMessageInput() {
        int rightWidth = (int) Utils.dpToPx(64);
        int animDuration = getResources().getInteger(R.integer.anim_test_feed_back_duration);

        binding.submitButton.setText("");
        binding.feedbackTextContainer.setVisibility(View.VISIBLE);

        Utils.animateWidthDefault(binding.feedbackTextContainer, Utils.getScreenWidth() - rightWidth, animDuration);

        Animation slideOut = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_in_left);
        binding.feedbackTextContainer.startAnimation(slideOut);

        Utils.animateWidthWithListener(binding.submitBtnContainer, rightWidth, animDuration, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                binding.submitButton.setShowIcon(true);
                applyPendingText();
            }
        });

    }

    /**
     * Reverses showMessageInput: the input shrinks to 0 and the submit container grows to full
     * screen width. The icon is hidden at once, while hiding the input and restoring the send
     * label wait for the width animation to end.
     */
    public final void hideMessageInput() {
        int animDuration = getResources().getInteger(R.integer.anim_test_feed_back_duration);

        Utils.animateWidthDefault(binding.feedbackTextContainer, 0, animDuration);

        binding.submitBtnContainer.setVisibility(View.VISIBLE);

        Animation slideIn = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_out_left);
        binding.feedbackTextContainer.startAnimation(slideIn);

        Utils.animateWidthWithListener(binding.submitBtnContainer, Utils.getScreenWidth(), animDuration, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.feedbackTextContainer.setVisibility(View.INVISIBLE);
                binding.submitButton.setText(getBaseActivity().getResources().getString(R.string.send));
                applyPendingText();
            }
        });

        binding. submitButton.setShowIcon(false);

    }

    public final void applyPendingText() {
        if (pendingText != null) {
            binding.feedbackEditText.setText(pendingText);
            pendingText = null;
        }
    }

    /**
     * Returns silently when no reason is chosen. Without a network it shows an error toast and
     * leaves the sheet open. The params carry the id, the reason code as post_action_type_id and
     * isComment as flag_topic. A message, taken from the input text, is added only for code 7.
     */
    public void submitReport() {
        if (selectedOption == -1) return;

        if (!Utils.hasActiveNetwork()) {
            ToastUtils.showToast(getBaseActivity(), getBaseActivity().getResources().getString(R.string.no_internate_connection), ToastType.ERROR);
            return;
        }

        String finalMessage = "";

        if (selectedOption == 8) {
            finalMessage = "Spam";
        } else if (selectedOption == 3) {
            finalMessage = "Other";
        } else if (selectedOption == 7) {
            finalMessage = binding.feedbackEditText != null ? binding.feedbackEditText.getText().toString() : "";
        }

        if (listener != null) {
            RequestParams params = new RequestParams();
            params.putString("id", doubtId);
            params.putInt("post_action_type_id", selectedOption);
            params.putBoolean("flag_topic", isComment);
            if (selectedOption == 7) {
                params.putString("message", finalMessage);
            }
            // The listener gets the id separately and the params as JSON. The sheet closes
            // afterwards whether or not a listener was set.
            listener.onResult(doubtId, params.toJsonObject());
        }

        canProceed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void onSpamClicked() {
        selectSpam();
    }

    private void onOtherLabelClicked() {
        selectOther();
    }

    private void onOtherOptionClicked() {
        selectOther();
    }

    private void onCustomLabelClicked() {
        selectCustom();
    }

    private void onCustomOptionClicked() {
        selectCustom();
    }

    private void onSubmitClicked() {
        submitReport();
    }
}
