/*
 * Adds the like, comment and share row, the read count and a preview of one chosen answer to a
 * doubt card. bind defers to DoubtItemHolder for the header. showTopic then fills the row from the
 * topic data, and showBestAnswer picks a post and styles the preview. The picked post's id is kept
 * in bestAnswerId, which openBestAnswerComments passes to the comment screen. Like and share both
 * check for a network first. A like is applied to the model and the views before the listener is
 * told.
 */
package app.doubt.ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.feed.ShareBottomSheet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.DebouncedClickListener;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.model3.TopicListener;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;

import java.util.List;

public class DoubtAnswerHolder extends DoubtItemHolder {

  public TextView likeCommentCountView;
  public TextView readCountView;
  public TextView userNameView2;
  public TextView commentTextView;
  public SimpleDraweeView commentThumbView;
  public SimpleDraweeView userThumbView;
  public TextView commentView;
  public View shareLinkView;
  public View likeContainer;
  public View commentContainer;
  public ImageView likeIconView;
  /**
   * Reset and set by showBestAnswer on each bind; it stays null when no post is picked.
   */
  public String bestAnswerId = null;
  public View likeCommentShareView, bestAnswerTextView, bestAnswerIconView;

  public DoubtAnswerHolder(BaseActivity activity, View view, TopicListener listener, int listType) {
    super(activity, view, listener, listType);

    likeCommentCountView = view.findViewById(R.id.like_comment_count);
    readCountView = view.findViewById(R.id.read_count);
    userNameView2 = view.findViewById(R.id.user_name);
    commentTextView = view.findViewById(R.id.comment_txt);
    commentThumbView = view.findViewById(R.id.comment_thumb);
    userThumbView = view.findViewById(R.id.user_thumb);
    commentView = view.findViewById(R.id.comment);
    shareLinkView = view.findViewById(R.id.share_link);

    likeContainer = view.findViewById(R.id.like_container);
    likeIconView = view.findViewById(R.id.like);
    commentContainer = view.findViewById(R.id.comment_container);
    likeCommentShareView = view.findViewById(R.id.like_comment_share);
    bestAnswerIconView = view.findViewById(R.id.best_answer_icon);
    bestAnswerTextView = view.findViewById(R.id.best_answer_txt);
    // The like icon toggles the like, the count text opens comments, the answer preview opens
    // comments at bestAnswerId, and the prompt opens comments for a reply.
    view.findViewById(R.id.like).setOnClickListener(this::onOverflowClicked);
    view.findViewById(R.id.like_comment_count).setOnClickListener(this::onAvatarClicked);
    view.findViewById(R.id.comment_container).setOnClickListener(this::onCommentContainerClicked);
    view.findViewById(R.id.comment).setOnClickListener(this::onCommentClicked);
    // Only the share button is wrapped in DebouncedClickListener, with 2000 as its interval
    // argument.
    view.findViewById(R.id.share_link).setOnClickListener(new DebouncedClickListener(this::onShareClicked,2000));
  }

  private void onOverflowClicked(View view) {
    toggleLike();
  }

  private void onAvatarClicked(View view) {
    openComments();
  }
  private void onCommentContainerClicked(View view) {
   openBestAnswerComments();
  }
  private void onCommentClicked(View view) {
    openCommentsForReply();
  }
  private void onShareClicked(View view) {
    share();
  }

  @Override public void bind(DoubtDataModel doubt, int position) {
    super.bind(doubt, position);
    showTopic(doubt.getTopicData());

  }

  /**
   * The count text comes from TimelineUtils with 5 as its last argument, and the answer prompt
   * text is reset on every call.
   */
  public final void showLikeCommentCount(TopicData topic) {
    String countStr = TimelineUtils.getTopicCountText(activity,topic,5);
    likeCommentCountView.setText(countStr);
    commentView.setText(activity.getResources().getString(R.string.add_your_answer));
  }

  public final void showTopic(TopicData topic) {
    // A null topic hides the whole row and skips every other step.
    if (topic==null){
      likeCommentShareView.setVisibility(View.GONE);
      return;
    }
    likeCommentShareView.setVisibility(View.VISIBLE);
    updateLikeIcon(topic);
    showLikeCommentCount(topic);
    showReadCount(topic);
    showBestAnswer(topic);
  }
  public final void showBestAnswer(TopicData topicData){
    // The preview shows only when the topic has at least one post; otherwise it is hidden.
    if(topicData != null && topicData.getPosts() != null && topicData.getPosts().size() >0){
      commentContainer.setVisibility(View.VISIBLE);
      // Restores the plain look before choosing. The accepted-answer styling further down is only
      // ever applied, never undone, and the views would otherwise keep it from a previous bind.
      commentContainer.setBackground(activity.getResources().getDrawable(R.color.db_clr_c));
      bestAnswerTextView.setVisibility(View.GONE);
      bestAnswerIconView.setVisibility(View.GONE);
      userNameView2.setTextColor(activity.getResources().getColor(R.color.adda_black));
      commentTextView.setTextColor(activity.getResources().getColor(R.color.grey_medium4));
      List<PostData> postDataList=topicData.getPosts();
      // Starting at -1 makes the first post with a non-negative like count the first pick.
      int highesLikeCount=-1;
      long createdAt = 0L;
      int topPostPosition = 0;
      bestAnswerId=null;
      // The accepted answer wins; otherwise the most liked post, the newer one on a tie.
      for(int i=0; i<postDataList.size(); i++){
        // The loop breaks at the first accepted post, so that post wins over any earlier pick.
        // Example with none accepted: likes 3, 5, 5 with createdAt 10, 20, 30 pick index 0, then
        // index 1 (5 > 3), then index 2 (equal likes, 30 > 20). An equal createdAt keeps the
        // earlier post.
        if(postDataList.get(i).isAcceptedAnswer()){
          topPostPosition=i;
          bestAnswerId=postDataList.get(i).getId();
          break;
        }else if (postDataList.get(i).getLikeCount()>highesLikeCount){
          highesLikeCount=postDataList.get(i).getLikeCount();
          topPostPosition=i;
          bestAnswerId=postDataList.get(i).getId();
          createdAt = postDataList.get(i).getCreatedAt();
        }else if(postDataList.get(i).getLikeCount()==highesLikeCount){
          //Compare createdAt;
          if(postDataList.get(i).getCreatedAt() > createdAt){
            topPostPosition=i;
            bestAnswerId=postDataList.get(i).getId();
            createdAt = postDataList.get(i).getCreatedAt();
          }
        }
      }
      // A picked post with an empty id hides the preview, the same as when no post is found.
      if(!TextUtils.isEmpty(bestAnswerId)){
        String displayName = null;
        String avatarUrl = null;
        // For the signed-in user's own answer, show the locally stored name and picture
        if(!TextUtils.isEmpty(postDataList.get(topPostPosition).getUsername()) &&
                MainApp.getInstance().getUserId().equalsIgnoreCase(postDataList.get(topPostPosition).getUsername())){
          displayName =  MainApp.getInstance().getStringPref("cpusername",null);
          avatarUrl = MainApp.getInstance().getProfilePicUrl();
        }else{
          displayName = postDataList.get(topPostPosition).getName();
          avatarUrl = postDataList.get(topPostPosition).getAvatarTemplate();
        }
        // When the signed-in user's stored picture is empty, the post's own avatar template is
        // used instead.
        if(TextUtils.isEmpty(avatarUrl) && MainApp.getInstance().getUserId().equalsIgnoreCase(postDataList.get(topPostPosition).getUsername())){
          avatarUrl = postDataList.get(topPostPosition).getAvatarTemplate();
        }
        userNameView2.setText(displayName);
        userThumbView.setImageResource(R.drawable.ic_plc_profile);
        ImageUrlUtils.loadImage(TimelineUtils.resolveImageUrl(avatarUrl), userThumbView, 1);
        String text = postDataList.get(topPostPosition).buildContentText();
        String finalText = text;
        // Long text is cut and followed by the more label: at 50 characters when the post has a
        // URL, at 70 otherwise. Example: a 60-character text is cut to 50 with a URL but shown
        // whole without one. getAppMode() equal to 1 selects the comment_txt_day format, and any
        // other value selects comment_txt_night.
        if (!TextUtils.isEmpty(postDataList.get(topPostPosition).getUrl()) && !TextUtils.isEmpty(text) && text.length() > 50){
          finalText = text.substring(0, 50);
          if(MainApp.getInstance().getAppMode() == 1){
            commentTextView.setText(Html.fromHtml(Utils.getStringWithArgs(R.string.comment_txt_day, finalText,
                    activity.getResources().getString(R.string.__more))));
          }else{
            commentTextView.setText(Html.fromHtml(Utils.getStringWithArgs(R.string.comment_txt_night, finalText,
                    activity.getResources().getString(R.string.__more))));
          }
        } else if(!TextUtils.isEmpty(text) && text.length() > 70){
          finalText = text.substring(0, 70);
          if(MainApp.getInstance().getAppMode() == 1){
            commentTextView.setText(Html.fromHtml(Utils.getStringWithArgs(R.string.comment_txt_day, finalText,
                    activity.getResources().getString(R.string.__more))));
          }else{
            commentTextView.setText(Html.fromHtml(Utils.getStringWithArgs(R.string.comment_txt_night, finalText,
                    activity.getResources().getString(R.string.__more))));
          }
        }else{
          commentTextView.setText(text);
        }
        // Visibility follows the full text, not the cut one.
        if (TextUtils.isEmpty(text)) {
          commentTextView.setVisibility(View.GONE);
        } else {
          commentTextView.setVisibility(View.VISIBLE);
        }
        if(postDataList.get(topPostPosition).hasImageLink()){
          commentThumbView.setVisibility(View.VISIBLE);
          ImageUrlUtils.loadImage(postDataList.get(topPostPosition).getUrl(), commentThumbView, 13);
        }else{
          commentThumbView.setVisibility(View.GONE);
        }
        // An accepted answer gets its own background, text colours and the best-answer badge. A
        // most-liked pick keeps the plain look set above.
        if (postDataList.get(topPostPosition).isAcceptedAnswer()){
          commentContainer.setBackground(activity.getResources().getDrawable(R.color.best_answer_color));
          userNameView2.setTextColor(activity.getResources().getColor(R.color.black_adda_black));
          commentTextView.setTextColor(activity.getResources().getColor(R.color.black_grey_medium4));
          bestAnswerTextView.setVisibility(View.VISIBLE);
          bestAnswerIconView.setVisibility(View.VISIBLE);
        }
      }else{
        commentContainer.setVisibility(View.GONE);
      }
    }else{
      commentContainer.setVisibility(View.GONE);
    }

  }

  public final void showReadCount(TopicData topicData) {
    // The view is hidden for a null topic or zero views. Its text is still set from TimelineUtils
    // in every case, using the doubt's type.
    if (topicData != null) {
      if (topicData.getViews()!= 0) {
        readCountView.setVisibility(View.VISIBLE);
      } else {
        readCountView.setVisibility(View.GONE);
      }
    } else {
      readCountView.setVisibility(View.GONE);
    }

    String countText = TimelineUtils.getViewCountText(doubt.getType(),activity, topicData);
    readCountView.setText(countText);
  }

  public void toggleLike() {

    // Being offline, or liking one's own doubt, ends with a toast and leaves the model unchanged.
    if(!Utils.hasActiveNetwork()){
      ToastHelper.showToast(
              activity, activity.getResources().getString(R.string.no_internate_connection),
              ToastType.ERROR);
      return;
    }
    // The signed-in user id is compared to the doubt's username without regard to case.
    if(MainApp.getInstance().getUserId().equalsIgnoreCase(doubt.getTopicData().getUsername())){
      ToastHelper.showToast(
              activity, activity.getResources().getString(R.string.you_can_not_like_your_doubt),
              ToastType.ERROR);

      return;
    }

    TopicData topic = doubt.getTopicData();

    // Flips the like and adjusts the count locally, then reports the change to the listener with
    // code 6. Example: with getLikeCount() at 4, an unliked topic becomes liked and setUnused
    // receives 5. A liked topic becomes unliked and setUnused receives 3.
    topic.setLiked(!topic.isLiked());
    topic.setUnused(topic.isLiked() ? topic.getLikeCount() + 1 : topic.getLikeCount() - 1);
    updateLikeIcon(topic);

    showLikeCommentCount(topic);
    listener.onTopicClick(topic, 6);
  }

  public void share() {
    if(!Utils.hasActiveNetwork()){
      ToastHelper.showToast(
              activity, activity.getResources().getString(R.string.no_internate_connection),
              ToastType.ERROR);
      return;
    }
    // Opens the share sheet, then asks DeepLinkHandler for a link built from an install URL that
    // carries DOUBT/ and the topic id.
    ShareBottomSheet shareSheetBottom =  new ShareBottomSheet();
    shareSheetBottom.show(activity.getSupportFragmentManager(), "");
    String title = doubt.getTopicData().getTitle();
    // An empty title falls back to a fixed prompt. A title over 50 characters keeps its first 49
    // and gains an ellipsis, so an 80-character title becomes 52 characters.
    if(TextUtils.isEmpty(title)){
      title = "Can you solve this doubt?";
    }
    if(title.length()>50){
      title = title.substring(0,49)+"...";
    }
    String topicId = doubt.getTopicData().getTopicId();
    String link = "http://app.example/install?link=DOUBT/"+topicId;
    DeepLinkHandler.generateShareLink(activity, link, title, null, "", Utils.getStringRes(R.string.doubts), doubt.getTopicData().getTopicId(), "doubt",null,"free","");
  }

  /**
   * The three comment openers differ only in the answer id and two flags; this one passes null,
   * false and false.
   */
  public void openComments() {
    TimelineUtils.openCommentScreen(""+doubt.getTopicData().getTopicId(), doubt.getTopicData().getTitle(), "DOUBT", activity,
            doubt.getTopicData(), null, false, false, listType,""+doubt.getTopicData().getTopicId());
  }
  /**
   * Passes bestAnswerId with the first flag set. The preview that triggers this is only visible
   * when bestAnswerId is non-empty.
   */
  public void openBestAnswerComments() {
    TimelineUtils.openCommentScreen(""+doubt.getTopicData().getTopicId(), doubt.getTopicData().getTitle(), "DOUBT", activity,
            doubt.getTopicData(), bestAnswerId, true, false, listType,""+doubt.getTopicData().getTopicId());
  }
  /**
   * Passes null with the second flag set instead.
   */
  public void openCommentsForReply() {
    TimelineUtils.openCommentScreen(""+doubt.getTopicData().getTopicId(), doubt.getTopicData().getTitle(), "DOUBT", activity,
            doubt.getTopicData(), null, false, true, listType,""+doubt.getTopicData().getTopicId());
  }

  public final void updateLikeIcon(TopicData topic) {
    // A null topic shows the unliked icon.
    if (topic != null && topic.isLiked()) {
      likeIconView.setImageResource(R.drawable.ic_feed_liked);
    } else {
      likeIconView.setImageResource(R.drawable.ic_feed_like);
    }
  }
}
