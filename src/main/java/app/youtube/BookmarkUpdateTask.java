/*
 * Performs the actual bookmark write for BookmarkClickListener as an Observable source. It stores
 * the opposite of the listener's pre-tap state for the holder's video, times the call for
 * analytics and completes the emitter.
 */
package app.youtube;

import com.torvador.db.ContentDatabase;
import com.torvador.modules.bookmark.sync.BookMarkSyncHelper;

import app.analytics.AnalyticsTracker;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class BookmarkUpdateTask implements ObservableOnSubscribe<Object> {
    public final BookmarkClickListener listener;

    @Override
    public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
        final long s = System.currentTimeMillis();
        // Writes !isBookmarked into "t_youtube_videos_v2" under the YouTube bookmark type, so a
        // pre-tap false becomes true.
        ContentDatabase.getInstance().setBookmarked("t_youtube_videos_v2", listener.viewHolder.videoId, BookMarkSyncHelper.youtubeType, !listener.isBookmarked);
        AnalyticsTracker.trackResponseTime("YoutubeVideosListFragmentDBTime > setBookmark", (System.currentTimeMillis() - s));
        // Completes only if no one has disposed the subscription. Completion is what fires the
        // listener's doFinally reload.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    public BookmarkUpdateTask(final BookmarkClickListener listener) {
        this.listener = listener;
    }
}
