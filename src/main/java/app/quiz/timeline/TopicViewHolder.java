/*
 * Binds the like, comment and share bar of a timeline topic row and turns taps on it into local
 * state changes, navigation and network calls. bindData stores the row's listener and then
 * updateView decides whether the bar shows; if it does, updateView fills the like icon, the counts
 * and one featured comment. The featured comment's id is kept in latestCommentId for the
 * comment-thumbnail tap. A like tap flips the in-memory TopicData, redraws and tells the listener,
 * and then syncLikeStatus saves to the database and calls the vote endpoint on a background
 * thread. Subclasses supply getTopicId, which every listener call and the comment screen receive.
 */
package app.quiz.timeline;

import com.google.gson.JsonObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.api.RootUrls;
import app.api.UnvoteUrls;
import app.api.VoteUrls;
import app.model.TimelineListener;
import app.timeline.expand.TimelineUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.timeline.model.DataModel;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import java.util.List;

public abstract class TopicViewHolder extends TimelineViewHolder {

    public TextView likeCountView;
    public TextView readCountView;
    public TextView userNameView;
    public TextView commentTextView;
    public SimpleDraweeView commentThumbView;
    public SimpleDraweeView userThumbView;
    public TextView commentView;
    public View shareLinkView;
    public View likeContainer;
    public ImageView likeIcon;
    public View commentContainer;
    public View likeCommentShareView;
    public TextView timeStatusView;
    public TextView commentCountView;


    /**
     * Set by bindLatestComment and null when the topic has no visible comment; onCommentThumbClick
     * passes it on to openTopicDetail.
     */
    public String latestCommentId = null;
    /**
     * Replaced on every bindData call; the click handlers dereference it, so they assume bindData
     * has already run.
     */
    public TimelineListener listener;

    /**
     * Holds the save-and-send subscriptions started by syncLikeStatus.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public TopicViewHolder(final BaseActivity baseActivity, View itemView) {
        super(baseActivity, itemView);
        likeCountView = (TextView) itemView.findViewById(R.id.like_comment_count);
        readCountView = (TextView) itemView.findViewById(R.id.read_count);
        userNameView = (TextView) itemView.findViewById(R.id.user_name);
        commentTextView = (TextView) itemView.findViewById(R.id.comment_txt);
        commentThumbView = (SimpleDraweeView) itemView.findViewById(R.id.comment_thumb);
        userThumbView = (SimpleDraweeView) itemView.findViewById(R.id.user_thumb);
        commentView = (TextView) itemView.findViewById(R.id.comment);
        shareLinkView = itemView.findViewById(R.id.share_link);
        likeContainer = itemView.findViewById(R.id.like_container);
        likeIcon = (ImageView) itemView.findViewById(R.id.like);
        commentContainer = itemView.findViewById(R.id.comment_container);
        likeCommentShareView = itemView.findViewById(R.id.like_comment_share_revamp);
        timeStatusView = (TextView) itemView.findViewById(R.id.time_status_lcs);

        // Each private handler only forwards to a public method such as onLikeClick, so a subclass
        // changes tap behaviour by overriding the public method. Private handlers declared in a
        // subclass under the same names are separate methods and do not replace these.
        itemView.findViewById(R.id.like).setOnClickListener(v -> TopicViewHolder.this.onHeaderClick(v));
        itemView.findViewById(R.id.like_comment_count).setOnClickListener(v -> TopicViewHolder.this.handleCountClick(v));
        itemView.findViewById(R.id.comment_container).setOnClickListener(v -> TopicViewHolder.this.handleCommentClick(v));
        itemView.findViewById(R.id.msg).setOnClickListener(v -> TopicViewHolder.this.handleMessageClick(v));


        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            commentCountView = (TextView) itemView.findViewById(R.id.like_count);
        }
        commentCountView = (TextView) itemView.findViewById(R.id.like_count);

    }

    public void bindData(DataModel dataModelData, int position, TimelineListener listener) {

        super.bind(dataModelData, position);
        this.listener = listener;
        updateView();
    }

    /**
     * Takes both numbers from the formatted text rather than from TopicData. The first
     * space-separated word is the comment count and the fourth is the like count, so a text such
     * as "12 comments and 4 likes" gives 12 and 4. The text must hold at least four words unless
     * it is the no-comments string, which shows 0 for both.
     */
    public final void setCommentCounts(TopicData topicData) {
        String commentCount, likeCount;
        String countText = TimelineUtils.getTopicCountText(activity, topicData, 1);

        if (countText.equals(activity.getString(R.string.be_the_first_one_to_comment))) {
            commentCount = "0";
            likeCount = "0";
        } else {
            commentCount = countText.split(" ")[0];
            likeCount = countText.split(" ")[3];
        }
        likeCountView.setText(likeCount);
        commentCountView.setText(commentCount);

    }

    public final void updateView() {
        // The bar shows only when all checks pass: the feature is on, a social id exists, the
        // topic data and its topic id are present, the source id is present, and the reply count
        // is not 2. Otherwise the whole bar is hidden and none of the fill steps run.
        if (!AppConfig.getInstance().isLcsFeatureOff()
                && !TextUtils.isEmpty(MainApp.getInstance().getSocialId())
                && dataModel.getSyncData().getTopicData() != null
                && !TextUtils.isEmpty(dataModel.getSyncData().getTopicData().getTopicId())
                && !TextUtils.isEmpty(dataModel.getSyncData().getSourceId())
                && dataModel.getSyncData().getTopicData().getReplyCount() != 2) {
            likeCommentShareView.setVisibility(View.VISIBLE);

            updateLikeIcon(dataModel.getSyncData().getTopicData());
            setCommentCounts(dataModel.getSyncData().getTopicData());
            applyTabletLayout(dataModel.getSyncData().getTopicData());
            bindLatestComment(dataModel.getSyncData().getTopicData());
        } else {
            likeCommentShareView.setVisibility(View.GONE);
        }
    }

    /**
     * Features one comment of the topic under the bar, or hides the comment area and the avatar
     * when there are no posts.
     */
    public final void bindLatestComment(TopicData topicData) {
        // Stays null unless the featured comment is the current user's own, so the comment's
        // avatar is the fallback.
        String profilePic = null;
        if (topicData != null && topicData.getPosts() != null && topicData.getPosts().size() > 0) {
            commentContainer.setVisibility(View.VISIBLE);
            userThumbView.setVisibility(View.VISIBLE);

            List<PostData> latestComments = topicData.getPosts();
            long maxTime = 0;
            // Starting below zero lets the first visible comment win even with 0 likes. If no post
            // qualifies, latestCommentId stays null and position stays 0.
            int maxLikeCount = -1;
            int position = 0;
            String username = null;
            latestCommentId = null;
            // Pick the visible comment with the most likes, newest first on a tie
            for (int i = 0; i < latestComments.size(); i++) {
                // Null, flagged and hidden posts are skipped and can never be featured.
                if (latestComments.get(i) != null && !latestComments.get(i).isFlagged() && !latestComments.get(i).isHidden()) {
                    // For likes 3, 5, 5 with createdAt 10, 20, 30, the loop picks index 0, then
                    // index 1 at 5 likes, then index 2 because it ties and is newer.
                    if (latestComments.get(i).getLikeCount() > maxLikeCount) {
                        maxLikeCount = latestComments.get(i).getLikeCount();
                        latestCommentId = latestComments.get(i).getId();
                        maxTime = latestComments.get(i).getCreatedAt();
                        position = i;
                    } else if (latestComments.get(i).getLikeCount() == maxLikeCount) {
                        // A tie replaces the pick only when strictly newer, so equal likes and
                        // equal times keep the earlier post in list order.
                        if (latestComments.get(i).getCreatedAt() > maxTime) {
                            maxLikeCount = latestComments.get(i).getLikeCount();
                            latestCommentId = latestComments.get(i).getId();
                            maxTime = latestComments.get(i).getCreatedAt();
                            position = i;
                        }
                    }
                } else
                    continue;
            }
            // An empty id means no visible post was chosen, or the chosen post has no id; either
            // way the area is hidden.
            if (TextUtils.isEmpty(latestCommentId) || latestComments.get(position).isFlagged()) {
                commentContainer.setVisibility(View.GONE);
                userThumbView.setVisibility(View.GONE);
            } else {
                // When the comment's username matches the signed-in user id, ignoring case, the
                // locally stored name and profile picture are used. Each one falls back to the
                // comment's own value if it is empty.
                if (!TextUtils.isEmpty(latestComments.get(position).getUsername()) && MainApp.getInstance().getUserId().equalsIgnoreCase(latestComments.get(position).getUsername())) {
                    username = MainApp.getInstance().getStringPref("cpusername", null);
                    profilePic = MainApp.getInstance().getProfilePicUrl();
                }
                if (TextUtils.isEmpty(username)) {
                    username = latestComments.get(position).getName();
                }
                if (TextUtils.isEmpty(profilePic)) {
                    profilePic = latestComments.get(position).getAvatarTemplate();
                }

                userNameView.setText(username);
                userThumbView.setImageResource(R.drawable.ic_plc_profile);

                // Phones only. createdAt is multiplied by 1000 before it goes to timeAgo, so the
                // field holds seconds.
                if (!activity.getResources().getBoolean(R.bool.isTablet)) {
                    timeStatusView.setText(Utils.timeAgo(activity, latestComments.get(position).getCreatedAt() * 1000L));
                }

                ImageUrlUtils.loadImage(TimelineUtils.resolveImageUrl(profilePic),
                        userThumbView, 1);

                String txt = latestComments.get(position).buildContentText();

                // Comments with a URL are cut to 50 characters and others to 70, and a cut text
                // gets the more label in a day format (app mode 1) or a night format. An
                // 80-character text keeps 50 characters with a URL and 70 without; a 60-character
                // text is cut only when it has a URL.
                if (!TextUtils.isEmpty(latestComments.get(position).getUrl()) && !TextUtils.isEmpty(txt) && txt.length() > 50) {
                    txt = txt.substring(0, 50);
                    if (MainApp.getInstance().getAppMode() == 1)
                        commentTextView.setText(Html.fromHtml(Utils.getStringWithArgs(R.string.comment_txt_day, txt, activity.getString(R.string.__more))));
                    else
                        commentTextView.setText(Html.fromHtml(Utils.getStringWithArgs(R.string.comment_txt_night, txt, activity.getString(R.string.__more))));
                } else if (!TextUtils.isEmpty(txt) && txt.length() > 70) {
                    txt = txt.substring(0, 70);
                    if (MainApp.getInstance().getAppMode() == 1)
                        commentTextView.setText(Html.fromHtml(Utils.getStringWithArgs(R.string.comment_txt_day, txt, activity.getString(R.string.__more))));
                    else
                        commentTextView.setText(Html.fromHtml(Utils.getStringWithArgs(R.string.comment_txt_night, txt, activity.getString(R.string.__more))));
                } else {
                    commentTextView.setText(txt);
                }

                // Checked after the cut; a comment with no text hides the text view but keeps the
                // name, avatar and image.
                if (TextUtils.isEmpty(txt)) {
                    commentTextView.setVisibility(View.GONE);
                } else {
                    commentTextView.setVisibility(View.VISIBLE);
                }
                // The thumbnail loads the comment's URL, the same field that lowered the text
                // limit above.
                if (latestComments.get(position).hasImage()) {
                    commentThumbView.setVisibility(View.VISIBLE);
                    ImageUrlUtils.loadImage(latestComments.get(position).getUrl(),
                            commentThumbView, 1);
                } else {
                    commentThumbView.setVisibility(View.GONE);
                }
            }
        } else {
            commentContainer.setVisibility(View.GONE);
            userThumbView.setVisibility(View.GONE);
        }
    }

    /**
     * Saves and sends the TopicData's current liked state, so callers flip the state before
     * calling. Without a source id it only shows an error toast. The event bus receives the
     * TopicData at once, before any storage or network work.
     */
    public final void syncLikeStatus(final BaseSyncData syncData) {
        if (TextUtils.isEmpty(syncData.getSourceId())) {
            ToastHelper.showToast(activity, R.string.something_went_wrong, ToastType.ERROR);
        } else {
            MainApp.getInstance().getEventBus().post("lcs_updated", syncData.getTopicData());
            // The work runs on the io scheduler: first the timed database save, reported to
            // analytics, then the like or unlike request chosen by isLiked.
            final Observable<Object> observable = Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) {
                    long startTimeOfDBOperation = System.currentTimeMillis();
                    ContentDatabase.getInstance().saveSocialWithFavourite(syncData.getSourceId(), syncData.getTopicData());
                    long endTimeOfDBOperation = System.currentTimeMillis() - startTimeOfDBOperation;
                    AnalyticsTracker.trackResponseTime("SyncListWebPagesDetailActivityDBTime > setTopicData 3",  endTimeOfDBOperation);
                    String endUrl;
                    if (syncData.getTopicData().isLiked())
                        endUrl = VoteUrls.backupUrl;
                    else
                        endUrl = UnvoteUrls.backupUrl;
                    JsonObject requestParams = new JsonObject();
                    // The body carries the source id under topic_id, not the topic id.
                    requestParams.addProperty("topic_id", syncData.getSourceId());
                    if (syncData.getTopicData().isLiked())
                        MainApp.getInstance().getAppComponent().getApiService().likeAction(RootUrls.url, "application/json", MainApp.getInstance().getUserId(), requestParams).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableObserver<ResponseMetadata>() {
                                    @Override
                                    public void onNext(ResponseMetadata responseMetadata) {
                                        // Success and failure both just complete the outer
                                        // emitter, so the stream ends either way with no retry and
                                        // no rollback of the local state.
                                        if (!emitter.isDisposed()) {
                                            emitter.onComplete();
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (!emitter.isDisposed()) {
                                            emitter.onComplete();
                                        }

                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    else
                        MainApp.getInstance().getAppComponent().getApiService().unLikeAction(RootUrls.url, "application/json", MainApp.getInstance().getUserId(), requestParams).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableObserver<ResponseMetadata>() {
                                    @Override
                                    public void onNext(ResponseMetadata responseMetadata) {
                                        // Only the unlike path logs, and only in debug builds;
                                        // String.valueOf turns a null message into text instead of
                                        // passing null.
                                        if (AppConfig.getInstance().isDebug())
                                            Logger2.debugLog("logging event success", responseMetadata.responseMessage);
                                        if (!emitter.isDisposed()) {
                                            emitter.onComplete();
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (AppConfig.getInstance().isDebug())
                                            Logger2.debugLog("logging event failed", String.valueOf(e.getMessage()));
                                        if (!emitter.isDisposed()) {
                                            emitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                }
            });
            // The empty subscribe ignores every result; the subscription is tracked in
            // disposables.
            disposables.add(observable.subscribeOn(Schedulers.io())
                    .subscribe());
        }
    }

    /**
     * Without a source id, the tap goes to the listener with code 5. Otherwise it opens the
     * comment screen in reply mode, unless the topic data is missing or its reply count is 1, in
     * which case nothing happens.
     */
    public void onMessageClick() {
        if (TextUtils.isEmpty(dataModel.getSyncData().getSourceId()))
            listener.onTopicClicked(dataModel, dataModel.getSyncData().getTopicData(), 5, getTopicId());
        else if (dataModel.getSyncData().getTopicData() != null && dataModel.getSyncData().getTopicData().getReplyCount() != 1) {
            openTopicDetail(null, false, true);
        }
    }

    /**
     * Shows the new like state at once; the server is updated only afterwards, through
     * syncLikeStatus.
     */
    public void onLikeClick() {
        if (TextUtils.isEmpty(dataModel.getSyncData().getSourceId()))
            listener.onTopicClicked(dataModel, dataModel.getSyncData().getTopicData(), 5, getTopicId());
        else if (Utils.hasActiveNetwork()) {
            if (dataModel.getSyncData().getTopicData() != null && dataModel.getSyncData().getTopicData().getReplyCount() != 1) {
                TopicData topicData = dataModel.getSyncData().getTopicData();
                int likeCountTemp = 0;

                topicData.setLiked(!topicData.isLiked());

                // For example, 4 likes and not liked becomes liked with 5, and unliking from 4
                // gives 3; the result is stored through setUnused.
                likeCountTemp = topicData.isLiked() ? topicData.getLikeCount() + 1 : topicData.getLikeCount() - 1;

                topicData.setUnused(likeCountTemp);

                updateLikeIcon(topicData);
                setCommentCounts(topicData);
                // The listener gets code 0 with the already flipped TopicData before the sync
                // starts.
                listener.onTopicClicked(dataModel, topicData, 0, getTopicId());
                syncLikeStatus(dataModel.getSyncData());
            }
        } else
            ToastHelper.showToast(activity, R.string.no_internate_connection, ToastType.ERROR);
    }

    public final void updateLikeIcon(TopicData topicData) {
        if (topicData != null) {
            if (topicData.isLiked())
                likeIcon.setImageResource(R.drawable.ic_feed_liked);
            else
                likeIcon.setImageResource(R.drawable.ic_feed_like);
        } else {
            likeIcon.setImageResource(R.drawable.ic_feed_like);

        }
    }

    /**
     * Same guard as onMessageClick, but it opens the comment screen with no reply mode and no
     * target comment.
     */
    public void onCommentCountClick() {
        if (TextUtils.isEmpty(dataModel.getSyncData().getSourceId()))
            listener.onTopicClicked(dataModel, dataModel.getSyncData().getTopicData(), 5, getTopicId());
        else if (dataModel.getSyncData().getTopicData() != null && dataModel.getSyncData().getTopicData().getReplyCount() != 1) {
            openTopicDetail(null, false, false);
        }
    }

    /**
     * Passes the id from the last bindLatestComment with fetching more comments turned on; the id
     * may be null.
     */
    public void onCommentThumbClick() {
        if (TextUtils.isEmpty(dataModel.getSyncData().getSourceId()))
            listener.onTopicClicked(dataModel, dataModel.getSyncData().getTopicData(), 5, getTopicId());
        else if (dataModel.getSyncData().getTopicData() != null && dataModel.getSyncData().getTopicData().getReplyCount() != 1) {
            openTopicDetail(latestCommentId, true, false);
        }
    }

    /**
     * Every route to the comment screen passes through here, so a subclass can wrap all of them at
     * once, as the video row does.
     */
    public void openTopicDetail(String latestCommentId, boolean shouldFetchMoreComments, boolean isReplyMode) {
        TimelineUtils.openCommentScreen(dataModel.getSyncData().getId(),
                dataModel.getSyncData().getTitle(),
                dataModel.getDataType(),
                activity,
                dataModel.getSyncData().getTopicData(),
                latestCommentId,
                shouldFetchMoreComments,
                isReplyMode, 1, getTopicId());
    }

    public final void applyTabletLayout(TopicData topicData) {
        this.activity.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Id that this row reports with every listener call and comment-screen request.
     */
    public abstract String getTopicId();

    private void handleCommentClick(View v) {
        TopicViewHolder.this.onCommentThumbClick();
    }

    private void handleMessageClick(View v) {
        TopicViewHolder.this.onMessageClick();
    }

    private void handleCountClick(View v) {
        TopicViewHolder.this.onCommentCountClick();
    }

    private void onHeaderClick(View v) {
        TopicViewHolder.this.onLikeClick();
    }
}
