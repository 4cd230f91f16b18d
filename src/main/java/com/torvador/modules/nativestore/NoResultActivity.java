/*
 * Shows a "could not search" message followed by product categories for the selected exam, which
 * are read from the local content database. showNoResultContent clears the container, adds the
 * message with its subtext hidden, then loads the stored category JSON. It logs how long that read
 * took, parses the JSON and appends a BrowseByProductView that lists the categories. The search
 * menu item opens SearchActivity and closes this screen.
 */
package com.torvador.modules.nativestore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.binding.NoResultBinding;

import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.home.StoreCategoryData;
import com.torvador.modules.nativestore.pojo.StoreCategoryListData;
import com.torvador.modules.nativestore.search.SearchActivity;
import com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity;
import com.torvador.utils.Utils;
import com.torvador.widget.CPTextView;

import java.util.List;

import app.analytics.AnalyticsTracker;
import app.cart.holders.BrowseByProductView;
import app.exam.ExamDataHelper;

public class NoResultActivity extends BaseActivity {

    public NoResultBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = NoResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle(getResources().getString(R.string.no_result_found));
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }

        showNoResultContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_native_store, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search logs the click under the StoreSearchActivity name, opens SearchActivity and then
        // finishes, so going back skips this screen.
        if (item.getItemId() == R.id.action_search) {
            AnalyticsTracker.trackSearch( "search_button_clicked","", StoreSearchActivity.class.getSimpleName(),0,true );
            Intent intent = new Intent(getSelf(), SearchActivity.class);
            Utils.startActivitySafely(getSelf(), intent, R.string.A_NONE);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getDefaultPageId() {
        // No page id is given for this screen; the value is 0.
        return 0;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        invalidateOptionsMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shows the no-result message followed by the store categories of the selected exam.
     */
    public final void showNoResultContent() {
        // The container is cleared first so that calling this again does not leave duplicate
        // content.
        binding.contentContainer.removeAllViews();

        // Inflate the no-result message
        View view = Utils.getLayoutInflater(this).inflate(R.layout.no_result_found_for_search_result, binding.contentContainer, false);
        ((CPTextView) view.findViewById(R.id.no_products)).setText(getSelf().getString(R.string.could_not_search));
        view.findViewById(R.id.tv_subtext).setVisibility(View.GONE);
        binding.contentContainer.addView(view);

        //then show exam specific categories by fetching from database
        long start = System.currentTimeMillis();
        String json = ContentDatabase.getInstance()
                .getStoreCategory(ExamDataHelper.getInstance().getSelectedExamId());
        // With null or empty JSON only the message is shown, and the read time is logged only when
        // JSON was found.
        if (!TextUtils.isEmpty(json)) {
            AnalyticsTracker.trackResponseTime("NoResultActivityDBTime > getStoreCategoryData",
                    System.currentTimeMillis() - start);
            StoreCategoryListData storeCategoryListData = Utils.fromJson(json, StoreCategoryListData.class);
            // If the JSON cannot be parsed into category data, no category view is added and the
            // message stays alone.
            if (storeCategoryListData != null) {
                List<StoreCategoryData> categories = storeCategoryListData.getStoreCategoryDataArrayList();

                // The category view is created with this class's simple name as its source and the
                // browse-by-product title, then added to the container before it is given the
                // categories.
                BrowseByProductView catView = new BrowseByProductView(getSelf(),
                        NoResultActivity.class.getSimpleName(),
                        getString(R.string.browse_by_product),
                        true,
                        false);
                binding.contentContainer.addView(catView);
                catView.showCategories(categories);
            }
        }

    }
}
