/*
 * Shows store product categories as a grid of tappable tiles under a title, with a shimmer
 * placeholder running until data arrives. The constructor inflates the layout and starts the
 * shimmer. showCategories then stops it and builds rows of one or two tiles, binding each through
 * bindItem, which stores the category as the view's tag and makes this view the click listener.
 * onClick reads that tag back, and openCategorySearch logs an analytics event, opens the store
 * search screen for that category and can finish the host activity.
 */
package app.cart.holders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvador.app.R;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.home.StoreCategoryData;
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.exam.ExamDataHelper;
import app.storeutils.StoreUrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class BrowseByProductView extends LinearLayout implements View.OnClickListener {

    public final BaseActivity activity;
    public String screenName;
    public String title;
    /**
     * When true, the host activity is finished right after the search screen is started.
     */
    public boolean finishOnSelect;
    /**
     * When false, initView paints the navigation drawer background color; when true the background
     * is left unset.
     */
    public boolean transparent;
    /**
     * Last list given to showCategories, which may be null or empty; the fragment checks it for
     * null to tell whether categories were ever delivered.
     */
    public List<StoreCategoryData> categories;
    public ShimmerFrameLayout shimmerView;

    public BrowseByProductView(BaseActivity activity,
                               String screenName,
                               String title,
                               boolean finishOnSelect,
                               boolean transparent) {
        super(activity);
        this.activity = activity;
        this.screenName = screenName;
        this.title = title;
        this.finishOnSelect = finishOnSelect;
        this.transparent = transparent;
        initView();
    }

    /**
     * Sets the label for a known category code and returns the drawable id for it. An unknown code
     * leaves the text untouched and returns the generic subject placeholder. MAGAZINES reuses the
     * printed book icon. A null code throws NullPointerException from the string switch.
     */
    public final int bindCategoryLabel(StoreCategoryData data, TextView textView) {
        int image = R.drawable.ic_placeholder_subject;
        switch (data.getCategory()) {
            case "ONLINE_LIVE_CLASSES":
                textView.setText(R.string.live_class);
                image = R.drawable.ic_store_liveclasses;
                break;
            case "VIDEOS":
                textView.setText(R.string.video_course);
                image = R.drawable.ic_store_videocourses;
                break;
            case "BOOKS":
                textView.setText(R.string.my_books);
                image = R.drawable.ic_store_printedbook;
                break;
            case "EBOOKS":
                textView.setText(R.string.ebooks);
                image = R.drawable.ic_store_ebooks;
                break;
            case "MAGAZINES":
                textView.setText(R.string.magazine);
                image = R.drawable.ic_store_printedbook;
                break;
            case "TEST_SERIES":
                textView.setText(R.string.test_series);
                image = R.drawable.ic_store_mocktest;
                break;
        }
        return image;
    }

    /**
     * Runs once from the constructor, so activity and transparent must already be assigned before
     * it is called.
     */
    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        activity.setTheme(R.style.AppTheme);
        Utils.getLayoutInflater(getActivity()).inflate(R.layout.browse_by_product_view, this);
        if (!transparent) {
            setBackgroundColor(getResources().getColor(R.color.navigationDrawerBgColor));
        }
        // The shimmer keeps running until hideShimmer is called, either by showCategories or by
        // the fragment on a null result.
        shimmerView = findViewById(R.id.shimmer_view_container);
        shimmerView.startShimmer();
    }

    /**
     * The category code is URL-encoded only for the tracking path. The search screen gets the raw
     * code under "cat" and a list URL built by StoreUrlBuilder under "pkg_list_url".
     */
    public final void openCategorySearch(StoreCategoryData category) {
        String categoryTrack = null;
        try {
            categoryTrack = URLEncoder.encode(category.getCategory(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is a charset every Java platform must support. If encoding still failed, the
            // path would end in "/cat_" with an empty segment.
            categoryTrack = ""; //in this case there should not be any problem, so this an ignored
        }

        // Example: exam id 12 and category VIDEOS give the store URL followed by
        // "crname_12/cat_VIDEOS".
        String trackingPath = EnvironmentManager.INSTANCE.getStoreUrl() + "crname_" + ExamDataHelper.getInstance().getSelectedExamId() +
                "/cat_" + categoryTrack;
        AnalyticsTracker.trackBrowseByProductType(category.getCategory(), screenName,
                trackingPath);

        String nextUrl = StoreUrlBuilder.buildCategoryUrl(category,false);
        Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
        intent.putExtra("cat", category.getCategory());
        intent.putExtra("pkg_list_url", nextUrl);
        Utils.startActivitySafely(getActivity(), intent, R.string.A_NONE);

        // Finishing comes after the start request, so the host closes only once the search screen
        // has been launched.
        if (finishOnSelect) {
            activity.finish();
        }
    }

    private BaseActivity getActivity() {
        return activity;
    }

    /**
     * The fragment uses this to tell whether categories have loaded yet: null means none ever
     * arrived.
     */
    public List<StoreCategoryData> getStoreCategoryDataList() {
        return categories;
    }

    /**
     * The tag set here is what onClick casts back to StoreCategoryData.
     */
    public final void bindItem(View view, ImageView image, TextView text, StoreCategoryData data){
        view.setTag(data);
        view.setOnClickListener(this);
        int resID = bindCategoryLabel(data, text);
        image.setImageResource(resID);
    }

    /**
     * With an odd count the first category gets a full-width single row and the rest pair up. With
     * an even count every row holds two. Example: size 5 gives a single row for index 0, then rows
     * (1,2) and (3,4). Size 4 gives rows (0,1) and (2,3).
     */
    public void showCategories(List<StoreCategoryData> data) {
        this.categories = data;

        if((data != null) && !data.isEmpty()) {
            hideShimmer();
            setVisibility(VISIBLE);
            final TextView title = findViewById(R.id.title);
            final LinearLayout layout = findViewById(R.id.lay_browse_by_product);
            title.setText(this.title);

            // Clearing first means a repeat call replaces the rows instead of appending to them.
            layout.removeAllViews();

            View view;
            View item1;
            View item2;
            int size = data.size();

            for (int i = 0; i < size; i++) {
                if ((i == 0) && ((size % 2) != 0)) {
                    view = Utils.getLayoutInflater(getActivity()).inflate(R.layout.browse_product_single_itemview, null);
                    item1 = view.findViewById(R.id.lay1);
                    ImageView img1 = item1.findViewById(R.id.img1);
                    TextView text1 = item1.findViewById(R.id.text1);
                    bindItem(item1, img1, text1, data.get(i));
                } else {
                    view = Utils.getLayoutInflater(getActivity()).inflate(R.layout.browse_product_itemview, null);
                    item1 = view.findViewById(R.id.lay1);
                    item2 = view.findViewById(R.id.lay2);

                    ImageView img1 = item1.findViewById(R.id.img1);
                    TextView text1 = item1.findViewById(R.id.text1);
                    bindItem(item1, img1, text1, data.get(i));

                    // ++i consumes the pair's second category, so the loop's own i++ moves on to
                    // the next row.
                    if (++i < size) {
                        ImageView img2 = item2.findViewById(R.id.img2);
                        TextView text2 = item2.findViewById(R.id.text2);
                        bindItem(item2, img2, text2, data.get(i));
                    }
                }
                layout.addView(view);
            }
        } else {
            // Null or empty data hides the whole view. The shimmer is not stopped here but is
            // hidden along with it.
            setVisibility(GONE);
        }

    }

    public void hideShimmer(){
        shimmerView.stopShimmer();
        shimmerView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        StoreCategoryData data = (StoreCategoryData) v.getTag();
        // Views without a category tag are ignored.
        if(data != null) {
            openCategorySearch(data);
        }
    }
}
