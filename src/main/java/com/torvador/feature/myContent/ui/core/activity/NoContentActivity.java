/*
 * Shows an empty-content screen whose back icon finishes the activity. When started with the
 * boolean extra fromStore set to true, it swaps in another image and a launch-soon title. Views
 * are fetched through getViewById, which keeps found views in viewCache.
 */
package com.torvador.feature.myContent.ui.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.api.ViewIds;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NoContentActivity extends AppCompatActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final void onBackClicked(NoContentActivity this$0, View view) {
        this$0.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_content);
        // The extra defaults to false, so a missing intent or extra keeps the layout's own image
        // and text.
        if (getIntent() != null && getIntent().getBooleanExtra("fromStore", false)) {
            ((ImageView) getViewById(ViewIds.thumbnail)).setImageResource(R.drawable.ic_empty_view_my_content);
            ((CPTextView) getViewById(ViewIds.emptyViewMessageTitle)).setText("Course will be launched soon");
        }
        ((AppCompatImageView) getViewById(ViewIds.ivBack)).setOnClickListener(view -> onBackClicked(this, view));
    }

    /**
     * Returns the cached view for an id, or calls findViewById and stores the result. A null
     * result is not stored, so a missing id is searched again on every call.
     */
    public View getViewById(int id) {
        Map map = this.viewCache;
        Object cachedView = map.get(Integer.valueOf(id));
        if (cachedView == null) {
            View viewById = findViewById(id);
            if (viewById == null) {
                cachedView = null;
            } else {
                map.put(Integer.valueOf(id), viewById);
                cachedView = viewById;
            }
        }
        return (View) cachedView;
    }
}
