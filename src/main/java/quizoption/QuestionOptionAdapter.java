/*
 * Shows the options of one quiz question as RecyclerView rows. Each row gets a letter label and
 * content inflated by the option's type (text, image, math or HTML web view). It then gets either
 * a check box the user toggles or, when showAnswers is set, marks that compare the stored choice
 * with each option's correct flag. The chosen options are read from storefrontChoice.fitbAns as a
 * string that contains the chosen positions. The adapter never writes it: clicks only report to
 * OptionClickListener. Image options also route double taps and long presses to that listener
 * through OptionTouchListener, and setEditable rebinds every row.
 */
package quizoption;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemQuestionMcmcBinding;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.ui.QuestionDescriptionWebViewClient;
import com.torvador.utils.Utils;
import com.torvador.utils.ViewVisibility;
import com.torvador.widget.TestSeriesOptionWebView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class QuestionOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared as a whole string with fitbAns to decide whether the user's full answer is right.
     */
    public final String adminAnswer;
    public final UserChoiceData.StorefrontChoice storefrontChoice;
    /**
     * Labels exist for positions 0 to 7 only.
     */
    public final char[] optionLabels;
    public final Activity activity;
    public final String baseUrl;
    /**
     * Chooses in bindItem between answer-review marks and the answering check box.
     */
    public final boolean showAnswers;
    /**
     * Image decodes are sized to this width minus 20 on each side.
     */
    public final int viewWidth;
    public final OptionClickListener clickListener;
    public boolean editable;
    /**
     * Its getOpt() list supplies both the row count and each row's data.
     */
    public QuestionList.QuestionData questionData;

    public QuestionOptionAdapter(
        @NotNull Activity activity,
        @NotNull QuestionList.QuestionData mQuestion,
        @NotNull UserChoiceData.StorefrontChoice userChoiceData,
        boolean showAnswers,
        boolean editable,
        @NotNull String adminAns,
        String baseUrl,
        int viewWidth,
        @NotNull OptionClickListener quizClickListener
    ) {
        this.activity = activity;
        this.questionData = mQuestion;
        this.storefrontChoice = userChoiceData;
        this.showAnswers = showAnswers;
        this.editable = editable;
        this.adminAnswer = adminAns;
        this.baseUrl = baseUrl;
        this.viewWidth = viewWidth;
        this.clickListener = quizClickListener;
        this.optionLabels = new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h'};
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final String getAdminAnswer() {
        return this.adminAnswer;
    }

    public final int getViewWidth() {
        return this.viewWidth;
    }

    public final boolean getShowAnswers() {
        return this.showAnswers;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final OptionClickListener getClickListener() {
        return this.clickListener;
    }

    public final UserChoiceData.StorefrontChoice getStorefrontChoice() {
        return this.storefrontChoice;
    }

    @NotNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Only type 13 is ever produced, since getItemViewType always returns it; any other type
        // throws.
        if (viewType != 13) {
            throw new ClassCastException("Unknown viewType " + viewType);
        }
        // Not attached to the parent, because RecyclerView adds the row itself.
        ItemQuestionMcmcBinding binding = ItemQuestionMcmcBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        return new OptionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof OptionViewHolder) {
            // The position is passed along as well, since labels and matching against fitbAns both
            // work by position.
            QuestionList.QuestionData.DisplayData displayData = this.questionData.getOpt().get(position);
            Intrinsics.checkNotNullExpressionValue(displayData, "mQuestion.optionList[position]");
            ((OptionViewHolder) viewHolder).bindItem(displayData, position);
            return;
        }
        throw new ClassCastException("Unknown holder " + viewHolder);
    }

    public final boolean isEditable() {
        return this.editable;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinds every row so the admin check box and the editable rules take effect at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.questionData.getOpt().size();
    }

    @Override
    public int getItemViewType(int position) {
        return 13;
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final ItemQuestionMcmcBinding binding;
        /**
         * Captured at construction so each bind can reset chAnsWrong; a recycled holder would
         * otherwise keep the tick or error icon from a previous option.
         */
        private final Drawable defaultWrongDrawable;

        public final void bindItem(@NotNull QuestionList.QuestionData.DisplayData item, int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The label is set only when the option has text.
            if (item.t != null) {
                binding.tvNumber.setText(QuestionOptionAdapter.this.optionLabels[position] + ") ");
            }
            CharSequence text = item.t;
            Intrinsics.checkNotNullExpressionValue(text, "item.t");
            // Content is rebuilt only for non-empty text; with empty text the content area keeps
            // whatever it held before.
            if (text.length() > 0) {
                Context context = this.binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                FrameLayout frameLayout = this.binding.viewOption;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.viewOption");
                // item.ty picks the layout; inflateOptionLayout throws for an unknown type.
                View inflateOptionLayout = inflateOptionLayout(context, frameLayout, item.ty);
                if (inflateOptionLayout != null) {
                    // Clearing first stops a recycled row from stacking layouts.
                    this.binding.viewOption.removeAllViews();
                    this.binding.viewOption.addView(inflateOptionLayout);
                    View findViewById = inflateOptionLayout.findViewById(R.id.option_index);
                    if (findViewById != null) {
                        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById<View>(R.id.option_index)");
                        ViewVisibility.show(findViewById);
                    }
                    // Passing false keeps web view touch enabled and lets short text set a minimum
                    // height.
                    bindOptionContent(inflateOptionLayout, item, false);
                }
            }
            // Answer mode: chAnsWrong becomes a non-clickable indicator and the answering box is
            // hidden.
            if (QuestionOptionAdapter.this.getShowAnswers()) {
                this.binding.chAnsWrong.setVisibility(View.VISIBLE);
                this.binding.chAnsWrong.setClickable(false);
                this.binding.chAns.setVisibility(View.GONE);
                String fitbAns = QuestionOptionAdapter.this.getStorefrontChoice().fitbAns;
                boolean nothingChosen = true;
                this.binding.chAnsWrong.setButtonDrawable(this.defaultWrongDrawable);
                // Example with fitbAns "02": if adminAnswer is also "02", rows 0 and 2 (co 1) get
                // ic_quiz_checked. If adminAnswer is "01", row 0 gets ic_error_checkbox, because
                // the whole answer differs, and row 2 (co 0, chosen) gets the error icon from the
                // next branch. Unchosen rows keep the default drawable.
                if (item.co == 1) {
                    if (fitbAns != null && StringsKt.contains(fitbAns, String.valueOf(position), false)) {
                        if (Intrinsics.areEqual(QuestionOptionAdapter.this.getAdminAnswer(), QuestionOptionAdapter.this.getStorefrontChoice().fitbAns)) {
                            this.binding.chAnsWrong.setButtonDrawable(R.drawable.ic_quiz_checked);
                        } else {
                            this.binding.chAnsWrong.setButtonDrawable(R.drawable.ic_error_checkbox);
                        }
                    }
                } else if (item.co == 0 && fitbAns != null && StringsKt.contains(fitbAns, String.valueOf(position), false)) {
                    this.binding.chAnsWrong.setButtonDrawable(R.drawable.ic_error_checkbox);
                }
                // Only when editable does the row also show chAnsAdmin, ticked for correct
                // options.
                if (QuestionOptionAdapter.this.isEditable()) {
                    CharSequence charSequence = QuestionOptionAdapter.this.getStorefrontChoice().fitbAns;
                    // nothingChosen stays true for a null or empty fitbAns.
                    if (charSequence != null && charSequence.length() != 0) {
                        nothingChosen = false;
                    }
                    if (nothingChosen || Intrinsics.areEqual(QuestionOptionAdapter.this.getAdminAnswer(), QuestionOptionAdapter.this.getStorefrontChoice().fitbAns)) {
                        AppCompatCheckBox appCompatCheckBox = this.binding.chAnsWrong;
                        Intrinsics.checkNotNullExpressionValue(appCompatCheckBox, "binding.chAnsWrong");
                        ViewVisibility.show(appCompatCheckBox);
                    }
                    this.binding.chAnsAdmin.setVisibility(View.VISIBLE);
                    this.binding.chAnsAdmin.setChecked(item.co == 1);
                    this.binding.chAnsAdmin.setClickable(false);
                    // Answer mode sets no click listeners on the row.
                    return;
                }
                return;
            }
            // Answering mode: only chAns is shown, ticked when fitbAns contains this position.
            this.binding.chAnsAdmin.setVisibility(View.GONE);
            this.binding.chAnsWrong.setVisibility(View.GONE);
            this.binding.chAns.setVisibility(View.VISIBLE);
            CheckBox checkBox = this.binding.chAns;
            String fitbAns = QuestionOptionAdapter.this.getStorefrontChoice().fitbAns;
            checkBox.setChecked(fitbAns != null && StringsKt.contains(fitbAns, String.valueOf(position), false));
            // Position is captured at bind time, so the callback reports the position this row was
            // bound with.
            this.binding.container.setOnClickListener(view -> QuestionOptionAdapter.OptionViewHolder.onContainerClick(QuestionOptionAdapter.OptionViewHolder.this, QuestionOptionAdapter.this, position, view));
            // A tap on the box itself has already toggled it by the time this listener runs, so
            // onCheckBoxClick only reports the state.
            this.binding.chAns.setOnClickListener(view -> QuestionOptionAdapter.OptionViewHolder.onCheckBoxClick(QuestionOptionAdapter.this, this, position, view));
        }

        // Toggles the option's check box and reports the new state.
        public static final void onContainerClick(
            OptionViewHolder optionViewHolder,
            QuestionOptionAdapter questionOptionAdapter,
            int position,
            View view
        ) {
            Intrinsics.checkNotNullParameter(optionViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(questionOptionAdapter, "this$1");
            CheckBox checkBox = optionViewHolder.binding.chAns;
            boolean isChecked = true;
            // The box is flipped first, and the state is then read back from it.
            checkBox.setChecked(!optionViewHolder.binding.chAns.isChecked());
            OptionClickListener clickListener = questionOptionAdapter.getClickListener();
            // Example: an unchecked box becomes checked, isChecked stays true, checked stays 1,
            // and onOptionSelected(1, position) is sent; unchecking sends 0.
            int checked = 1;
            if (!optionViewHolder.binding.chAns.isChecked()) {
                isChecked = false;
            }
            if (!isChecked) {
                checked = 0;
            }
            clickListener.onOptionSelected(checked, position);
        }

        // Reports the check box state after the user toggled it directly.
        public static final void onCheckBoxClick(
            QuestionOptionAdapter questionOptionAdapter,
            OptionViewHolder optionViewHolder,
            int position,
            View view
        ) {
            Intrinsics.checkNotNullParameter(questionOptionAdapter, "this$0");
            Intrinsics.checkNotNullParameter(optionViewHolder, "this$1");
            OptionClickListener clickListener = questionOptionAdapter.getClickListener();
            // CheckBox toggles itself before its click listener runs, so this reads the new state:
            // 1 if now checked, 0 if not.
            int checked = 1;
            if (!optionViewHolder.binding.chAns.isChecked()) {
                checked = 0;
            }
            clickListener.onOptionSelected(checked, position);
        }

        /**
         * Views are looked up by id and may be null when the inflated layout lacks them. z true
         * disables web view touch and skips the minimum height.
         */
        public final void bindOptionContent(@NotNull View view, QuestionList.QuestionData.DisplayData displayData, boolean z) {
            Intrinsics.checkNotNullParameter(view, "convertView");
            TextView textView = (TextView) view.findViewById(com.razorpay.R.id.text);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_main);
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(com.razorpay.R.id.image);
            // With a null displayData, optionType stays null, no branch matches and nothing is
            // bound.
            Integer optionType = null;
            if (displayData != null) {
                optionType = displayData.ty;
            }
            if (optionType != null && optionType.intValue() == 6) {
                TestSeriesOptionWebView mathView = (TestSeriesOptionWebView) view.findViewById(R.id.mathView);
                // The text goes inside a body with zero margin and padding so it sits flush in the
                // row.
                mathView.loadData("<body style='margin:0;padding:0'>" + displayData.t + "</body>", "text/html", "utf-8");
                mathView.setDisableWebViewTouchListener(z);
                Utils.applyFontSize(mathView);
            } else if (optionType != null && optionType.intValue() == 5) {
                TestSeriesOptionWebView webView = (TestSeriesOptionWebView) view.findViewById(R.id.webView);
                // The client is given the adapter's baseUrl for the pages it handles.
                webView.setWebViewClient(new QuestionDescriptionWebViewClient(QuestionOptionAdapter.this.getBaseUrl()));
                webView.setDisableWebViewTouchListener(z);
                // The HTML is built before displayData.t is rewritten, so this load uses the
                // current text; the rewritten text stays in the item and is what the next bind
                // loads.
                String html = "<body style='margin:0;padding:0'>" + displayData.t + "</body>";
                displayData.t = Utils.wrapLightSpan(displayData.t);
                webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                Utils.applyTextSize(textView);
                Utils.applyFontSize(webView);
            } else if (optionType != null && (optionType.intValue() == 1 || optionType.intValue() == 2 || optionType.intValue() == 3 || optionType.intValue() == 4)) {
                if (textView != null && !Utils.isNullOrEmpty(displayData.t)) {
                    textView.setText(displayData.t);
                    // Example: a 60-character option outside the z mode gets a 30-pixel minimum
                    // height; 105 characters or more leaves the height alone.
                    if (displayData.t.length() < 105 && !z) {
                        relativeLayout.setMinimumHeight(30);
                    }
                    // Built from the plain string, so any spans the text already had are dropped
                    // before the colour is applied.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText().toString());
                    // The colour covers the whole text.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Utils.getColorValue(QuestionOptionAdapter.this.getActivity(), R.color.questionOptionTextColor)), 0, textView.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStringBuilder);
                }
                if (!(imageView == null || Utils.isNullOrEmpty(displayData.i))) {
                    // The image path is resolved from the content type, the choice's qMapId and
                    // the option's file name.
                    File file = new File(Utils.getAssetPath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, QuestionOptionAdapter.this.getStorefrontChoice().qMapId, displayData.i));
                    // If the file is missing, the image view is left as it was and gets no touch
                    // listener.
                    if (file.exists()) {
                        // Example: viewWidth 720 asks Fresco to decode at no more than 700 by 700.
                        ImageRequest build = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file)).setResizeOptions(new ResizeOptions(QuestionOptionAdapter.this.getViewWidth() - 20, QuestionOptionAdapter.this.getViewWidth() - 20)).build();
                        // Passing the old controller lets Fresco reuse it rather than building a
                        // new one for every bind.
                        imageView.setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(imageView.getController())).setImageRequest(build).build());
                        imageView.setOnTouchListener(new OptionTouchListener(QuestionOptionAdapter.this, imageView));
                    }
                }
                Utils.applyTextSize(textView);
            }
        }

        // Inflates the layout that matches the option's content type.
        public final View inflateOptionLayout(
            @NotNull Context context,
            @NotNull ViewGroup parent,
            Integer viewType
        ) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(parent, "parent");
            LayoutInflater inflater = LayoutInflater.from(context);
            View view;
            // Types 1 to 4 are text and image layouts, 5 and 6 are web views, and 8 is a solution
            // layout that bindOptionContent binds nothing into. A null or any other type throws.
            if (viewType != null && viewType.intValue() == 1) {
                view = inflater.inflate(R.layout.q_text_tuple, parent, false);
            } else if (viewType != null && viewType.intValue() == 2) {
                view = inflater.inflate(R.layout.q_image_tuple, parent, false);
            } else if (viewType != null && viewType.intValue() == 3) {
                view = inflater.inflate(R.layout.q_text_image, parent, false);
            } else if (viewType != null && viewType.intValue() == 4) {
                view = inflater.inflate(R.layout.q_image_text, parent, false);
            } else if (viewType != null && viewType.intValue() == 6) {
                view = inflater.inflate(R.layout.q_math_view_only, parent, false);
            } else if (viewType != null && viewType.intValue() == 5) {
                view = inflater.inflate(R.layout.q_webview_only, parent, false);
            } else if (viewType != null && viewType.intValue() == 8) {
                view = inflater.inflate(R.layout.test_solution_show_ans_layout, parent, false);
            } else {
                throw new IllegalArgumentException("please check type of cardBackground inflated " + viewType);
            }
            return view;
        }

        public OptionViewHolder(@NotNull ItemQuestionMcmcBinding itemQuestionMcmcBinding) {
            super(itemQuestionMcmcBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemQuestionMcmcBinding, "binding");
            this.binding = itemQuestionMcmcBinding;
            // Read only after the binding is in place, since it comes from the binding's
            // chAnsWrong.
            this.defaultWrongDrawable = CompoundButtonCompat.getButtonDrawable(itemQuestionMcmcBinding.chAnsWrong);
        }
    }

    /**
     * Receives a tapped option image's drawable from GestureListener and option check-box changes
     * from the row click handlers.
     */
    public interface OptionClickListener {
        void onImageClick(@NotNull Drawable drawable);

        /**
         * checked is 1 when the option became checked and 0 when it became unchecked. position is the
         * option's position.
         */
        void onOptionSelected(int checked, int position);
    }
}
