/*
 * Handles a tap on the bookmark row of a video's popup menu. It flips the stored bookmark on an io
 * thread through BookmarkUpdateTask and reloads the fragment's list once that work ends. Without
 * waiting for the write, it also logs an analytics event, shows a success toast, publishes the new
 * state and dismisses the popup. isBookmarked is the state shown when the popup opened, so every
 * step here acts on its negation.
 */
package app.youtube;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.PopupWindow;

import app.logging.AnalyticsLogger;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import io.reactivex.rxjava3.core.Observable;

public class BookmarkClickListener implements android.view.View.OnClickListener {
    public final YoutubeVideosListFragment fragment;
    public final YoutubeVideoViewHolder viewHolder;
    public final boolean isBookmarked;
    public final int position;
    public final String videoId;
    public final PopupWindow popupWindow;

    @Override
    public void onClick(View view) {
        // The database write runs on the io scheduler. doFinally posts the reload to the main
        // looper, so the list is re-read after the write ends, whether it completed or failed. The
        // inner-class load task needs the fragment instance, hence fragment.new.
        Observable.create(new BookmarkUpdateTask(BookmarkClickListener.this)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doFinally(() -> new Handler(Looper.getMainLooper()).post(() -> fragment.new YoutubeVideosLoadTask().execute()))
                .subscribe();
        Bundle data = new Bundle();
        data.putBoolean(Utils.getStringRes(R.string.AK_BookmarkedPage), true);
        // Logs the pre-tap state, so true here means the user just removed the bookmark.
        data.putBoolean(Utils.getStringRes(R.string.AK_Bookmark), isBookmarked);
        data.putString(Utils.getStringRes(R.string.AK_ID), viewHolder.videoId);
        data.putInt(Utils.getStringRes(R.string.AK_Position), position);

        AnalyticsLogger.logGenericEvent(YoutubeVideosListFragment.getBookmarkActivity(fragment), R.string.AE_YoutubeVideo_List_Page_Bookmark_OnItemClick, fragment.getScreenName(), data);
        // isBookmarked false means the tap has just added the bookmark, so the "added" message is
        // shown; otherwise the "removed" one.
        if (!isBookmarked) {
            ToastHelper.showToast(YoutubeVideosListFragment.getAddBookmarkToastActivity(fragment), YoutubeVideosListFragment.getAddedBookmarkActivity(fragment).getString(R.string.added_to_bookmark), ToastType.SUCCESS);
        } else {
            ToastHelper.showToast(YoutubeVideosListFragment.getRemoveBookmarkToastActivity(fragment), YoutubeVideosListFragment.getRemovedBookmarkActivity(fragment).getString(R.string.removed_from_bookmark), ToastType.SUCCESS);
        }
        // Other listeners of "co_bookmark_update" receive the video id paired with the new state,
        // for example (id, true) after adding a bookmark.
        MainApp.getInstance().getAppHelper().publish("co_bookmark_update", Pair.create(videoId, !isBookmarked));
        // Dismisses the popup straight away; the write and reload carry on in the background.
        popupWindow.dismiss();
    }

    public BookmarkClickListener(final YoutubeVideosListFragment fragment, final YoutubeVideoViewHolder viewHolder, final boolean isBookmarked, final int position, final String videoId, final PopupWindow popupWindow) {
        this.fragment = fragment;
        this.viewHolder = viewHolder;
        this.isBookmarked = isBookmarked;
        this.position = position;
        this.videoId = videoId;
        this.popupWindow = popupWindow;
    }
}
