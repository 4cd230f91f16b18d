/*
 * Shows the child packages of a comprehensive package as RecyclerView rows and opens a matching
 * screen when one is tapped. onCreateViewHolder inflates comprehensive_single_view, and
 * onBindViewHolder hands each PkgData to the holder before bindItem loads the image and title,
 * stores the item as the row's tag and registers the adapter itself as the click listener. The
 * category string passed as `cat` at construction drives three things: the icon, the count summary
 * built by buildSummary, and the destination chosen in onClick, which reads the item back from the
 * tag. The parent package id, parent category and the purchase and expiry flags are only forwarded
 * as intent extras.
 */
package app.cart.ui;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.holders.AlraZoHolder;
import app.storeutils.StoreUtils;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.CompSubPackageActivity;
import com.torvador.modules.nativestore.view_models.ComprehensiveViewModel;
import com.torvador.modules.storefront.ui.StorefrontEBookListActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizListActivity;
import com.torvador.modules.videos.ui.CourseDetailActivity;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import java.util.ArrayList;

/**
 * One instance is the click listener for every row, so onClick has to recover the tapped item from
 * the view tag rather than from an adapter position.
 */
public class ComprehensivePackageAdapter extends RecyclerView.Adapter<AlraZoHolder> implements View.OnClickListener {

	private BaseActivity activity;
	private ArrayList<ComprehensiveViewModel.PkgData> packages;
	/**
	 * category holds the constructor's `cat` argument and selects all per-category behaviour;
	 * parentCategory holds the constructor's `category` argument and is only forwarded to launched
	 * screens.
	 */
	private String category, parentCategory;
	private int parentPackageId;
	private boolean alreadyPurchased;
    private boolean expired;

    /**
     * Keeps the given list by reference, so changes made to it elsewhere appear after a notify
     * call. Note how the names cross: the `category` argument becomes parentCategory, while `cat`
     * becomes category.
     */
    public ComprehensivePackageAdapter(BaseActivity activity, int pkgId, String category, String expiryDate, ArrayList<ComprehensiveViewModel.PkgData> packages, String cat, boolean alreadyPurchased, boolean expired) {
        this.activity = activity;
        this.parentCategory=category;
        this.packages = packages;
        this.category = cat;
        this.parentPackageId=pkgId;
        this.alreadyPurchased=alreadyPurchased;
        this.expired = expired;
    }

    @Override
    public void onBindViewHolder(AlraZoHolder holder, int position) {
        // The same list entry is first given to the holder and then bound to its views.
        holder.setPkgData(packages.get(position));
        bindItem(holder, packages.get(position));

    }

	@Override
	public AlraZoHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// The row is inflated with attachToRoot false because RecyclerView attaches it itself; the
		// adapter is handed to the holder along with the view.
		final LayoutInflater inflater = Utils.getLayoutInflater(activity);

        final View v = inflater.inflate(R.layout.comprehensive_single_view, parent, false);

        return new AlraZoHolder(v, this);
    }

	/**
	 * Hides facultyGroup for each of the four known categories; any other category string leaves
	 * its visibility as it was. The item argument is not read.
	 */
	private void hideCountView(AlraZoHolder holder, ComprehensiveViewModel.PkgData hrefItem, String cat) {
        switch (cat) {
            case "VIDEOS":
            case "TEST_SERIES":
            case "ONLINE_LIVE_CLASSES":
            case "EBOOKS": holder.facultyGroup.setVisibility(View.GONE);
                break;
        }
    }

	/**
	 * Sets the icon and the summary text. The summary is written once before the switch, so a
	 * category outside the four cases still shows buildSummary's empty string and keeps whatever
	 * icon the recycled row last had.
	 */
	private void bindCategoryIcon(AlraZoHolder holder, ComprehensiveViewModel.PkgData hrefItem, String cat) {
        holder.videosCount.setText(buildSummary(hrefItem, cat));

        switch (cat) {
            case "VIDEOS": holder.typeThumb.setImageResource(R.drawable.ic_cat_videocourse);

                    String summary = buildSummary(hrefItem, cat);

                    // When a free part exists, buildSummary always puts it first, so colouring
                    // from index 0 up to the first '+' tints just the free count. Example: 2 free
                    // of 10 videos gives '2 <free> + 8 <videos>', and the span covers '2 <free> '.
                    if (summary.contains(activity.getResources().getString(R.string.free))) {   // if summary contains 'free'
                        Spannable spannable = new SpannableString(summary);
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.coupon_green)), 0, summary.indexOf("+"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.videosCount.setText(spannable);
                    } else holder.videosCount.setText(buildSummary(hrefItem, cat));
                break;

            case "EBOOKS": holder.typeThumb.setImageResource(R.drawable.ic_cat_ebooks);
                holder.videosCount.setText(buildSummary(hrefItem, cat));
                break;

            case "TEST_SERIES":
                holder.typeThumb.setImageResource(R.drawable.ic_cat_mocktest);
                holder.videosCount.setText(buildSummary(hrefItem, cat));
                break;

            case "ONLINE_LIVE_CLASSES": holder.typeThumb.setImageResource(R.drawable.ic_cat_live_classes);

                String liveClassSummary = buildSummary(hrefItem, cat);

                // Same green tint as the video case, covering the free live-class count that
                // buildSummary places first.
                if (liveClassSummary.contains(activity.getResources().getString(R.string.free))) {   // if summary contains 'free'
                    Spannable spannable = new SpannableString(liveClassSummary);
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.coupon_green)), 0, liveClassSummary.indexOf("+"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.videosCount.setText(spannable);
                } else holder.videosCount.setText(buildSummary(hrefItem, cat));
                break;
        }
    }

    /**
     * Builds a ' + '-separated summary of the item's content counts for one category. Each part is
     * built by StoreUtils.joinStrings from a count, a space and a label; the plural label is used
     * when the count exceeds 1. Parts with a zero count are skipped, and a separator is added only
     * when the builder already holds text, so the summary never starts with ' + '. An unknown
     * category yields an empty string.
     */
    private String buildSummary(ComprehensiveViewModel.PkgData hrefItem, String cat) {
        StringBuilder countSummary = new StringBuilder();

        switch (cat) {

            case "VIDEOS": // add video details

                if (hrefItem.getFreeVideosCount() > 0) {
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getFreeVideosCount()), " ", activity.getResources().getString(R.string.free)));
                }

                if (hrefItem.getVideosCount() > 0) {
                    if (!countSummary.toString().isEmpty()) countSummary.append(" + ");
                    // The paid count is the total minus the free ones. Example: 10 videos with 2
                    // free gives '8' with the plural label. If every video is free, for example 2
                    // of 2, this part still appears as '0' with the singular label, because the
                    // guard checks the total.
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getVideosCount() - hrefItem.getFreeVideosCount()), " ",
                            hrefItem.getVideosCount() - hrefItem.getFreeVideosCount() > 1 ? activity.getResources().getString(R.string.videos_store) : activity.getResources().getString(R.string.video_store)));
                }

                if (hrefItem.getTestSeriesCount() > 0) {
                    if (!countSummary.toString().isEmpty()) countSummary.append(" + ");
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getTestSeriesCount()), " ",
                            hrefItem.getTestSeriesCount() > 1 ? activity.getResources().getString(R.string.mock_tests) : activity.getResources().getString(R.string.mock_test)));
                }

                if (hrefItem.getEbooksCount() > 0) {
                    if (!countSummary.toString().isEmpty()) countSummary.append(" + ");
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getEbooksCount()), " ",
                            hrefItem.getEbooksCount() > 1 ? activity.getResources().getString(R.string.ebooks_store) : activity.getResources().getString(R.string.ebook_store)));
                }
                break;

            // Mock tests come first, then ebooks; no other counts on the item are shown for this
            // category.
            case "TEST_SERIES":    // add test series details
                if (hrefItem.getTestSeriesCount() > 0)
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getTestSeriesCount()), " ",
                            hrefItem.getTestSeriesCount() > 1 ? activity.getResources().getString(R.string.mock_tests) : activity.getResources().getString(R.string.mock_test)));

                if (hrefItem.getEbooksCount() > 0) {
                    if (!countSummary.toString().isEmpty()) countSummary.append(" + ");
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getEbooksCount()), " ",
                            hrefItem.getEbooksCount() > 1 ? activity.getResources().getString(R.string.ebooks_store) : activity.getResources().getString(R.string.ebook_store)));
                }
                break;

            // For live classes the order is: the free count, then the full olc count (not reduced
            // by the free count), then videos, mock tests and ebooks.
            case "ONLINE_LIVE_CLASSES":    // add olc details

                if (hrefItem.getFreeOlcCount() > 0)
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getFreeOlcCount()), " ", activity.getResources().getString(R.string.free)));

                if (hrefItem.getOlcCount() > 0) {
                    if (!countSummary.toString().isEmpty()) countSummary.append(" + ");
                    // Example: 1 free and olc 5 gives '1 <free> + 5 <videos>'; the live-class
                    // count uses the same video labels.
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getOlcCount()), " ",
                            hrefItem.getOlcCount() > 1 ? activity.getResources().getString(R.string.videos_store) : activity.getResources().getString(R.string.video_store)));
                }

                if (hrefItem.getVideosCount() > 0) {
                    if (!countSummary.toString().isEmpty()) countSummary.append(" + ");
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getVideosCount()), " ",
                            hrefItem.getVideosCount() > 1 ? activity.getResources().getString(R.string.videos_store) : activity.getResources().getString(R.string.video_store)));
                }

                if (hrefItem.getTestSeriesCount() > 0) {
                    if (!countSummary.toString().isEmpty()) countSummary.append(" + ");
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getTestSeriesCount()), " ",
                            hrefItem.getTestSeriesCount() > 1 ? activity.getResources().getString(R.string.mock_tests) : activity.getResources().getString(R.string.mock_test)));
                }

                if (hrefItem.getEbooksCount() > 0) {
                    if (!countSummary.toString().isEmpty()) countSummary.append(" + ");
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getEbooksCount()), " ",
                            hrefItem.getEbooksCount() > 1 ? activity.getResources().getString(R.string.ebooks_store) : activity.getResources().getString(R.string.ebook_store)));
                }
                break;

            // Ebooks come first, then mock tests.
            case "EBOOKS": // add ebooks details

                if (hrefItem.getEbooksCount() > 0)
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getEbooksCount()), " ",
                            hrefItem.getEbooksCount() > 1 ? activity.getResources().getString(R.string.ebooks_store) : activity.getResources().getString(R.string.ebook_store)));

                if (hrefItem.getTestSeriesCount() > 0) {
                    if (!countSummary.toString().isEmpty()) countSummary.append(" + ");
                    countSummary.append(StoreUtils.joinStrings(String.valueOf(hrefItem.getTestSeriesCount()), " ",
                            hrefItem.getTestSeriesCount() > 1 ? activity.getResources().getString(R.string.mock_tests) : activity.getResources().getString(R.string.mock_test)));
                }
                break;
        }

        return countSummary.toString();
    }

    /**
     * Fills one row in this order: image, title, tag and click listener, then icon and summary,
     * and finally the facultyGroup visibility.
     */
    private void bindItem(AlraZoHolder holder, ComprehensiveViewModel.PkgData hrefItem) {
        ImageUrlUtils.loadImage(hrefItem.getImageUrl(), holder.subjectThumb, 8);    // load img
        holder.subjectTitle.setText(hrefItem.getTitle());

        // onClick reads the item back from this tag; without it, every tap returns early.
        holder.itemView.setTag(hrefItem);   // set tag
        holder.itemView.setOnClickListener(this);

        // Both helpers switch on the adapter-wide category, not on anything in the item.
        bindCategoryIcon(holder, hrefItem, category);

        hideCountView(holder, hrefItem, category);
    }

	@Override
	public int getItemCount() {
		return packages.size();
	}

    @Override
    public void onClick(View v) {
        // This is the tag set in bindItem; the null check covers a view that was never bound.
        final ComprehensiveViewModel.PkgData mCompDetails = (ComprehensiveViewModel.PkgData) v.getTag();

        if (mCompDetails == null) {
            return;
        }

        // The destination depends on the adapter's category and, for three of the categories, on
        // which content counts the tapped package has. Mixed content goes to
        // CompSubPackageActivity with the whole PkgData as 'comp_res'; single-type content goes
        // straight to its list or player screen. A category outside the four does nothing.
        switch (category) {
            case "VIDEOS": // go to course detail activity
                Intent intent = new Intent(activity, CourseDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("INTENT_PACKAGE_ID", mCompDetails.getPkgId());
                intent.putExtra("from_native", true);
                // This branch sends the package id and parent id as ints, while the other branches
                // send the parent id as a String, so each receiver must read the matching type.
                intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
                intent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentCategory);
                intent.putExtra("contentType", false);
                intent.putExtra("expired", expired);
                intent.putExtra("courseName", mCompDetails.getTitle());
                intent.putExtra("already_purchased", alreadyPurchased);
                Utils.startActivitySafely(activity, intent, R.string.A_NONE);
                break;

            case "TEST_SERIES": // go to Mock Tests activity pkgId regarding category

                // Example: 3 mock tests and 1 ebook open the sub-package screen; 3 mock tests and
                // no ebooks go straight to the quiz list.
                if (mCompDetails.getTestSeriesCount() > 0 && mCompDetails.getEbooksCount() > 0) {
                    Intent subPackageIntent = new Intent(activity, CompSubPackageActivity.class);
                    // This putExtra overload requires PkgData to be Parcelable or Serializable.
                    subPackageIntent.putExtra("comp_res", mCompDetails);
                    subPackageIntent.putExtra("intent_native_full_view", false);
                    subPackageIntent.putExtra("cat", category);
                    subPackageIntent.putExtra("INTENT_PARENT_PACKAGE_ID", String.valueOf(parentPackageId));
                    subPackageIntent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentCategory);
                    subPackageIntent.putExtra("expired", expired);
                    subPackageIntent.putExtra("already_purchased", alreadyPurchased);
                    subPackageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Utils.startActivitySafely(activity, subPackageIntent, R.string.A_NONE);
                } else {
                    final Intent quizListIntent = new Intent(activity, StorefrontQuizListActivity.class);
                    quizListIntent.putExtra("INTENT_PACKAGE_ID", String.valueOf(mCompDetails.getPkgId()));
                    quizListIntent.putExtra("INTENT_PACKAGE_NAME", mCompDetails.getTitle());
                    quizListIntent.putExtra("INTENT_PARENT_PACKAGE_ID", String.valueOf(parentPackageId));
                    quizListIntent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentCategory);
                    quizListIntent.putExtra("from_native", true);
                    quizListIntent.putExtra("intent_native_full_view", true);
                    quizListIntent.putExtra("already_purchased", alreadyPurchased);
                    quizListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Utils.startActivitySafely(activity, quizListIntent, R.string.A_NONE);
                }
                break;

            case "EBOOKS": // go to Ebooks activity pkgId regarding category

                // Same split as for test series: both ebooks and mock tests open the sub-package
                // screen, otherwise the ebook list opens.
                if (mCompDetails.getEbooksCount() > 0 && mCompDetails.getTestSeriesCount() > 0) {
                    Intent ebookIntent = new Intent(activity, CompSubPackageActivity.class);
                    ebookIntent.putExtra("comp_res", mCompDetails);
                    ebookIntent.putExtra("intent_native_full_view", false);
                    ebookIntent.putExtra("INTENT_PARENT_PACKAGE_ID", String.valueOf(parentPackageId));
                    ebookIntent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentCategory);
                    ebookIntent.putExtra("expired", expired);
                    ebookIntent.putExtra("already_purchased", alreadyPurchased);
                    ebookIntent.putExtra("cat", category);
                    ebookIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Utils.startActivitySafely(activity, ebookIntent, R.string.A_NONE);
                } else {
                    final Intent ebookIntent = new Intent(activity, StorefrontEBookListActivity.class);
                    ebookIntent.putExtra("INTENT_PACKAGE_ID", String.valueOf(mCompDetails.getPkgId()));
                    ebookIntent.putExtra("INTENT_PACKAGE_NAME", mCompDetails.getTitle());
                    ebookIntent.putExtra("from_native", true);
                    ebookIntent.putExtra("INTENT_PARENT_PACKAGE_ID", String.valueOf(parentPackageId));
                    ebookIntent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentCategory);
                    ebookIntent.putExtra("intent_native_full_view", true);
                    ebookIntent.putExtra("already_purchased", alreadyPurchased);
                    ebookIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Utils.startActivitySafely(activity, ebookIntent, R.string.A_NONE);
                }
                break;

            case "ONLINE_LIVE_CLASSES": // go to video activity with olc true

                // Mixed content here means at least one live class plus mock tests or ebooks;
                // videos alongside live classes do not count. Example: olc 4, tests 0, ebooks 2
                // opens the sub-package screen, while olc 4 with 3 videos and nothing else opens
                // VideoActivity.
                if ((mCompDetails.getOlcCount() > 0 && mCompDetails.getTestSeriesCount() > 0) ||
                        (mCompDetails.getOlcCount() > 0 && mCompDetails.getEbooksCount() > 0)) {
                    Intent cmIntent = new Intent(activity, CompSubPackageActivity.class);
                    cmIntent.putExtra("comp_res", mCompDetails);
                    cmIntent.putExtra("cat", category);
                    cmIntent.putExtra("expired", expired);
                    cmIntent.putExtra("INTENT_PARENT_PACKAGE_ID", String.valueOf(parentPackageId));
                    cmIntent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentCategory);
                    cmIntent.putExtra("already_purchased", alreadyPurchased);
                    cmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Utils.startActivitySafely(activity, cmIntent, R.string.A_NONE);
                } else {
                    // VideoActivity receives its own key names (packageId, titleId, expire, urlId)
                    // and contentType true, whereas the VIDEOS branch sends contentType false to
                    // CourseDetailActivity.
                    final Intent olcIntent = new Intent(activity, VideoActivity.class);
                    olcIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    olcIntent.putExtra("packageId", mCompDetails.getPkgId());
                    olcIntent.putExtra("contentType", true);
                    olcIntent.putExtra("INTENT_PARENT_PACKAGE_ID", String.valueOf(parentPackageId));
                    olcIntent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentCategory);
                    olcIntent.putExtra("titleId", mCompDetails.getTitle());
                    olcIntent.putExtra("expire", expired);
                    olcIntent.putExtra("urlId", mCompDetails.getImageUrl());

                    olcIntent.putExtra("from_native", true);
                    olcIntent.putExtra("already_purchased", alreadyPurchased);
                    Utils.startActivitySafely(activity, olcIntent, R.string.A_NONE);
                }
                break;

        }
    }

}
