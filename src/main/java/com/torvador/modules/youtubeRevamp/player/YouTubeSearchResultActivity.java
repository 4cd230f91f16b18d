/*
 * Search-result screen for YouTube videos. onCreate inflates the binding, registers for the
 * app-wide "VIDEOS_LOADED" event, and places a YoutubeVideoListFragment built from the launching
 * intent's extras into the frame layout. When that event reports a count of 0, onEvent inflates a
 * no-results view into the same frame and puts the "titleId" extra into its message. The listener
 * registered in onCreate is removed again in onStop.
 */
package com.torvador.modules.youtubeRevamp.player;

import android.os.Bundle;
import android.text.TextUtils;

import app.binding.YoutubeSearchResultBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;
import com.torvador.widget.CPTextView;

import youtube.videolist.YoutubeVideoListFragment;

public class YouTubeSearchResultActivity extends BaseActivity {

    public YoutubeSearchResultBinding binding;
    public String titleId;
    /**
     * The same array is passed when registering and when removing, so every name added in onCreate
     * is also removed in onStop.
     */
    public final String[] eventNames = new String[]{"VIDEOS_LOADED"};

    @Override
    public void onEvent(String eventName, final Object value) {
        switch (eventName) {
            case "VIDEOS_LOADED":
                // Inflating and changing views has to run on the main thread, so the work is
                // posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The value is unboxed as an Integer, so a null or non-Integer payload
                        // throws at this cast.
                        if ((int) value == 0) {
                            // attachToRoot is true, so the no-results layout becomes a child of
                            // the same frame that hosts the list fragment.
                            Utils.getLayoutInflater(YouTubeSearchResultActivity.this).inflate(R.layout.no_result_for_search_result_yt, binding.frameLayout, true);
                            final CPTextView seeMore = binding.frameLayout.findViewById(R.id.no_products);
                            // titleId is filled in by onCreate; if the extra was absent, the
                            // message shows "null" in its place.
                            seeMore.setText(getResources().getString(R.string.no_result_for, titleId));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getDefaultPageId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = YoutubeSearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MainApp.getInstance().getAppHelper().addEventListener(this, eventNames);

        replaceFragment(YoutubeVideoListFragment.newInstance(getIntent().getExtras()), R.id.frame_layout,
                getIntent().getExtras(), "FRAGMENT_VIDEOS_LIST");
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }
        if (getIntent() != null) {
            // The same extra supplies the toolbar title and the no-results message; when it is
            // empty, the default title stays.
            titleId = getIntent().getStringExtra("titleId");
            if (!TextUtils.isEmpty(titleId))
                setTitle(titleId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MainApp.getInstance().getAppHelper().removeEventListener(this, eventNames);
    }
}
