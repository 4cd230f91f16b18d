package app.cart.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.binding.FreeContentSingleItemBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.nativestore.model.FreeData;
import com.torvador.modules.pdf.ui.PDFViewActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import download.ContentDownloadManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FreePackageAdapter extends RecyclerView.Adapter<FreePackageAdapter.FreePackageViewHolder> {

    /**
     * Backing list read by position in onBindViewHolder and sized by getItemCount; the adapter
     * keeps the caller's list itself, so later changes to it show only after the owner calls a
     * notify method.
     */
    public final ArrayList<FreeData> items;
    public final String exam;
    public final String examCategory;
    public final int courseId;
    public final int categoryId;
    /**
     * Used, as a string, in the database keys and the quiz intent, and as the leading part of the
     * ebook file name.
     */
    public final int packageId;
    public final String packageStatus;
    public final String packageTitle;

    public FreePackageAdapter(ArrayList<FreeData> mList, String exam, String examCategory, int courseId, int categoryId, int packageId, String packageStatus, String packageTitle) {
        super();
        // Each checkNotNullParameter throws a NullPointerException when its argument is null, so
        // the list and the four strings must be non-null; the three ids are primitives and need no
        // check.
        Intrinsics.checkNotNullParameter(mList, "mList");
        Intrinsics.checkNotNullParameter(exam, "exam");
        Intrinsics.checkNotNullParameter(examCategory, "examCategory");
        Intrinsics.checkNotNullParameter(packageStatus, "packageStatus");
        Intrinsics.checkNotNullParameter(packageTitle, "packageTitle");
        this.items = mList;
        this.exam = exam;
        this.examCategory = examCategory;
        this.courseId = courseId;
        this.categoryId = categoryId;
        this.packageId = packageId;
        this.packageStatus = packageStatus;
        this.packageTitle = packageTitle;
    }

    @Override
    public FreePackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FreeContentSingleItemBinding binding = FreeContentSingleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new FreePackageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FreePackageViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be within items; this FreeData is captured by the click lambdas set below,
        // so a recycled holder always opens the item it was last bound to.
        final FreeData item = items.get(position);
        holder.getTitle().setText(item.getContentTitle());
        holder.getSubject().setText(item.getSubjectTag());
        holder.getExam().setText(" ● " + item.getExamTag());

        // A null isMultiLingual makes checkNotNullExpressionValue throw, so every item must carry
        // this flag; true shows the multilingual label, false removes it from the layout with
        // GONE.
        Boolean isMultiLingual = item.isMultiLingual();
        Intrinsics.checkNotNullExpressionValue(isMultiLingual, "this.isMultiLingual");
        if (isMultiLingual.booleanValue()) {
            holder.getMultiLingualText().setVisibility(View.VISIBLE);
        } else {
            holder.getMultiLingualText().setVisibility(View.GONE);
        }
        item.getCutOffMarks();
            // Only a positive cut-off is shown, as the cut_off string, a space, then
            // Utils.formatFloat of the value; zero or a negative value hides the view.
            if (item.getCutOffMarks() > 0) {
                String marks = Utils.formatFloat(item.getCutOffMarks());
                TextView cutOffMarks = holder.getCutOffMarks();
                if (cutOffMarks != null) {
                    cutOffMarks.setText(cutOffMarks.getContext().getString(R.string.cut_off) + " " + marks);
                    cutOffMarks.setVisibility(View.VISIBLE);
                }

            } else {
                holder.getCutOffMarks().setVisibility(View.GONE);
            }

        ImageUrlUtils.loadImage(item.getContentImgUrl(), holder.getMainImage(), 17);
        // content type 1 is a test, anything else an ebook
        if (item.getContentType() == 1) {
            holder.getIcon().setImageResource(R.drawable.ic_test);
            holder.getImageText().setText(R.string.free_att);

            // The listener is replaced on every bind, so the card never keeps a handler for an
            // item bound earlier.
            holder.getFreeCard().setOnClickListener(view -> openTestSeries(FreePackageAdapter.this, item, view));

        } else {
            holder.getIcon().setImageResource(R.drawable.ic_ebook_freecontent);
            holder.getImageText().setText(R.string.free_read);

            holder.getFreeCard().setOnClickListener(view -> openEbook(FreePackageAdapter.this, item, view));
        }
    }

    /**
     * Runs on a test card tap. Every database key and quiz id is the content id with "_1"
     * appended, paired with the package id as a string; for example content id 42 gives "42_1".
     */
    public static final void openTestSeries(FreePackageAdapter this$0, FreeData $this_with, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_with, "$this_with");
        // Both click paths send the same package fields; only the content label differs, "Test
        // Series" here and "Ebooks" in openEbook.
        AnalyticsTracker.trackSampleContentClicked(this$0.exam, this$0.examCategory, this$0.courseId, this$0.categoryId, this$0.packageId, "Paid", this$0.packageTitle, this$0.examCategory, "Android", $this_with.getContentTitle(), "Test Series", $this_with.getContentId(), $this_with.getExamTag(), $this_with.getSubjectTag());
        // Both deletes run before insertTest, so the t_p_child_paid row for this key is written
        // after any earlier one has been removed, along with its test state.
        ContentDatabase.getInstance().deletePChildPaid(String.valueOf(this$0.packageId), $this_with.getContentId() + "_1");
        ContentDatabase.getInstance().deleteTestState(String.valueOf(this$0.packageId), $this_with.getContentId() + "_1");
        // Requests the test again from its content URL under the same "_1" key used for the
        // database rows.
        ContentDownloadManager.getInstance().redownloadContent(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, $this_with.getContentId() + "_1", $this_with.getContentUrl(), "");
        ContentDatabase.getInstance().insertTest("t_p_child_paid", String.valueOf(this$0.packageId), $this_with.getContentTitle(), $this_with.getContentUrl(), $this_with.getContentId() + "_1");
        Intent intent = new Intent(it.getContext(), StorefrontQuizActivity.class);
        intent.putExtra("INTENT_PARENT_PACKAGE_CAT", "7");
        intent.putExtra("INTENT_PACKAGE_NAME", $this_with.getContentTitle());
        // The child id and the mapping id carry the same "_1" key as the database rows above.
        intent.putExtra("INTENT_QUIZ_CHILD_ID", $this_with.getContentId() + "_1");
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", $this_with.getContentId() + "_1");
        intent.putExtra("INTENT_PACKAGE_ID", String.valueOf(this$0.packageId));
        // As with isMultiLingual, a null isCalculator throws here, before the activity starts.
        Boolean isCalculator = $this_with.isCalculator();
        Intrinsics.checkNotNullExpressionValue(isCalculator, "this.isCalculator");
        intent.putExtra("INTENT_IS_CALCULATOR", isCalculator.booleanValue());
        Boolean isMultiLingual = $this_with.isMultiLingual();
        Intrinsics.checkNotNullExpressionValue(isMultiLingual, "this.isMultiLingual");
        intent.putExtra("INTENT_IS_MULTILiNGUAL", isMultiLingual.booleanValue());
        intent.putExtra("type", "1");
        intent.putExtra("cutOffMarks", $this_with.getCutOffMarks());
        intent.putExtra("marks", $this_with.getMarks());

        // Started from the tapped view's context, after the database and download calls above have
        // been issued.
        it.getContext().startActivity(intent);
    }

    public static final void openEbook(FreePackageAdapter this$0, FreeData $this_with, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_with, "$this_with");
        AnalyticsTracker.trackSampleContentClicked(this$0.exam, this$0.examCategory, this$0.courseId, this$0.categoryId, this$0.packageId, "Paid", this$0.packageTitle, this$0.examCategory, "Android", $this_with.getContentTitle(), "Ebooks", $this_with.getContentId(), $this_with.getExamTag(), $this_with.getSubjectTag());

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(it.getContext());
        builder.setTitle(R.string.copyright_statement);
        builder.setMessage(R.string.open_ebook_policy);
        // The accept lambda captures the tapped view so openOnlineEbook can start the viewer from
        // its context.
        builder.setPositiveButton(R.string.accept, (dialog, which) -> openOnlineEbook(it, this$0, $this_with, dialog, which));

        // dismissDialog has an empty body; an AlertDialog closes itself when either button is
        // pressed, so cancel just closes it.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dismissDialog(dialog, which));

        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        // Not cancelable, so back presses and outside touches leave it open and one of the two
        // buttons must be chosen.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static final void dismissDialog(DialogInterface dialog, int which) {
    }

    /**
     * Starts the PDF viewer in online mode for the accepted ebook; the dialog and which arguments
     * are not read.
     */
    public static final void openOnlineEbook(View it, FreePackageAdapter this$0, FreeData $this_with, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_with, "$this_with");
        Intent intent = new Intent(it.getContext(), PDFViewActivity.class);
        intent.putExtra("pdf_launch_mode", "online");

        // Package id, content id and content URL joined by underscores; for example package 7,
        // content 42 and URL book.pdf give "7_42_book.pdf".
        intent.putExtra("file_name", this$0.packageId + "_" + $this_with.getContentId() + "_" + $this_with.getContentUrl());
        intent.putExtra("type", "1");

        it.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each row view once, when the holder is created, so binding a row only reads these
     * fields.
     */
    public static final class FreePackageViewHolder extends RecyclerView.ViewHolder {

        public final FreeContentSingleItemBinding binding;
        public final SimpleDraweeView mainImage;
        public final TextView title;
        public final TextView subject;
        public final TextView exam;
        public final ImageView icon;
        public final TextView imageText;
        public final CardView freeCard;
        public final TextView multiLingualText;
        public final TextView cutOffMarks;

        public FreePackageViewHolder(FreeContentSingleItemBinding binding) {
            super(binding.getRoot());
            // Each checkNotNullExpressionValue throws if the binding lacks that view, so a layout
            // missing any of these ids fails at holder creation rather than at bind.
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            SimpleDraweeView mainImg = binding.mainImg;
            Intrinsics.checkNotNullExpressionValue(mainImg, "binding.mainImg");
            this.mainImage = mainImg;
            TextView textView = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
            this.title = textView;
            textView = binding.tvSubject;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvSubject");
            this.subject = textView;
            textView = binding.tvExam;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvExam");
            this.exam = textView;
            ImageView iconView = binding.icon;
            Intrinsics.checkNotNullExpressionValue(iconView, "binding.icon");
            this.icon = iconView;
            textView = binding.imgTxt;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.imgTxt");
            this.imageText = textView;
            CardView card = binding.freeCardLay;
            Intrinsics.checkNotNullExpressionValue(card, "binding.freeCardLay");
            this.freeCard = card;
            textView = binding.txtMl;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtMl");
            this.multiLingualText = textView;
            textView = binding.cutoffMarks;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.cutoffMarks");
            this.cutOffMarks = textView;
        }

        public final CardView getFreeCard() {
            return this.freeCard;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getImageText() {
            return this.imageText;
        }

        public final SimpleDraweeView getMainImage() {
            return this.mainImage;
        }

        public final TextView getMultiLingualText() {
            return this.multiLingualText;
        }

        public final TextView getExam() {
            return this.exam;
        }

        public final TextView getSubject() {
            return this.subject;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getCutOffMarks() {
            return this.cutOffMarks;
        }
    }
}
