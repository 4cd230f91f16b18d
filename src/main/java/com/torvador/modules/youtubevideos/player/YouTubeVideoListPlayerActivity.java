/*
 * Hosts a video player above a video list. onCreate adds a YoutubePlayerFragment to one container
 * and puts the list fragment in another, passing it the launching Intent's extras. launchPlayer is
 * the entry point that packs those extras. Back presses are first offered to visible Gated
 * fragments, and the default back handling runs only when none of them accepts.
 */
package com.torvador.modules.youtubevideos.player;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import app.base.Gated;

import app.exam.ExamDataHelper;

import app.youtube.list.YouTubeVideoListPlayerFragment;

import java.util.List;

import player.YoutubePlayerFragment;

public class YouTubeVideoListPlayerActivity extends BaseActivity
{
    public YoutubePlayerFragment playerFragment;

    /**
     * Every extra set here reaches the list fragment through onCreate. The start goes through
     * Utils.startActivitySafely with analyticEvent passed along.
     */
    public static <T extends IYoutubeVideo>  void launchPlayer(BaseActivity context, int position, String footPrintId, int defaultFilterValue, int analyticEvent) {
        Intent intent = new Intent(context, YouTubeVideoListPlayerActivity.class);
        intent.putExtra("INTENT_YOUTUBE_VIDEO_LIST_TYPE", defaultFilterValue);
        intent.putExtra("in_pos", position);
        intent.putExtra("in_video_id", footPrintId);
            intent.putExtra("", ExamDataHelper.getInstance().getSelectedExamId());
        Utils.startActivitySafely(context, intent, analyticEvent);
    }


    @Override
    public void onBackPressed() {
        List<Fragment> fragmentsList = getSupportFragmentManager().getFragments();
        boolean isProceed = false;
        // a visible fragment may consume the back press
        if (fragmentsList != null && !fragmentsList.isEmpty()) {
            for (Fragment fragment : fragmentsList) {
                if (fragment != null && fragment.isVisible() && fragment instanceof Gated) {
                    // The first visible Gated fragment whose canProceed returns true consumes the
                    // press and stops the loop, so later fragments are not asked. Fragments
                    // answering false are passed over.
                    if (((Gated) fragment).canProceed()) {
                        isProceed = true;
                        break;
                    }
                }
            }
        }
        // This also runs when the fragment list is null or empty.
        if (!isProceed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_with_single_frame_layout);
        // The player is kept in a public field, so code holding this activity can reach it.
        playerFragment = new YoutubePlayerFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.youtube_fragment_container, playerFragment).commit();
        YouTubeVideoListPlayerFragment videoListPlayerFragment = new YouTubeVideoListPlayerFragment();
        // Handing over getIntent().getExtras() is how the values packed by launchPlayer reach the
        // list fragment, registered under the tag FRAGMENT_VIDEOS_LIST.
        replaceFragment(videoListPlayerFragment, R.id.fragment_container, getIntent().getExtras(), "FRAGMENT_VIDEOS_LIST");
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_YoutubeVideo;
    }
}
