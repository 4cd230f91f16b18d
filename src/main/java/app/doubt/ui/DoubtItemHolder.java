/*
 * Fills the header shared by doubt cards: the author avatar and name, a time-ago line with an
 * optional category, and a report icon when the signed-in user flagged the doubt. bind stores the
 * doubt and its position in the fields that subclasses and click handlers read, so it must run
 * before any click. An avatar click opens a full-size picture, and an overflow click opens the
 * options sheet. Each is added to the container that TimelineUtils picks for listType.
 */
package app.doubt.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import app.comment.FullImageFragment;

import app.model3.TopicListener;

import app.solvarex.PostOptionsFragment;

import doubt.util.DoubtUtils;

import app.timeline.expand.TimelineUtils;

public abstract class DoubtItemHolder extends BaseDoubtHolder {

    public SimpleDraweeView avatarView;
    public TextView userNameView;
    public TextView timeStatusView;
    public ImageView reportIconView;

    /**
     * Set by the caller. It selects the fragment container and, for types 15 to 17, the topic's
     * sort order.
     */
    public final int listType;

    public DoubtItemHolder(BaseActivity activity, View view, TopicListener listener, int listType){
        super(activity,view,listener);
        this.listType =listType;
        this.activity = activity;
        avatarView = view.findViewById(R.id.user_avatar);
        userNameView = view.findViewById(R.id.user__name);
        timeStatusView = view.findViewById(R.id.time_status);
        reportIconView = view.findViewById(R.id.report_content);

        view.findViewById(R.id.over_flow).setOnClickListener(this::onOverflowClicked);
        view.findViewById(R.id.user_avatar).setOnClickListener(this::onAvatarClicked);
    }

    private void onOverflowClicked(View view) {
        showOverflowMenu();
    }
    private void onAvatarClicked(View view) {
        showUserProfile();
    }

    @Override
    public void bind(DoubtDataModel doubt, int position){
        this.doubt = doubt;
        // Only list types 15, 16 and 17 write their value into the topic as its sort order; other
        // types leave it untouched.
        if(listType == 15 || listType == 16 || listType == 17){
            doubt.getTopicData().setSortOrder(listType);
        }
        this.position = position;
        avatarView.setImageResource(R.drawable.ic_plc_profile);
        // Despite its name, this holds a picture URL. It is the signed-in user's profile picture
        // when the doubt is theirs, and null otherwise so the avatar template is used.
        String userId = null;
        if(!TextUtils.isEmpty(doubt.getTopicData().getUsername()) &&
                doubt.getTopicData().getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())){
            userId = MainApp.getInstance().getProfilePicUrl();
        }
        ImageUrlUtils.loadImage(TimelineUtils.resolveImageUrl(TextUtils.isEmpty(userId)? doubt.getTopicData().getAvatarTemplate():userId), avatarView, 2);
        userNameView.setText(doubt.getTopicData().getName());
        // createdAt is multiplied by 1000, so it is treated as seconds and passed on as
        // milliseconds.
        String time = Utils.timeAgo(activity, doubt.getTopicData().getCreatedAt() * 1000L);
        //showDoubtCategoryTag
        if(doubt.getTopicData().getTags() != null && doubt.getTopicData().getTags().size() != 0){
            String tagText = doubt.getTopicData().getTags().get(0);
            String cat = DoubtUtils.resolveCategoryName(tagText);
            // Only the first tag is shown. A category over 25 characters keeps 22 and gains an
            // ellipsis, so a 30-character category becomes 25 characters.
            if(cat.length() > 25){
                cat = cat.substring(0,22)+"...";
            }
            timeStatusView.setText(cat+" \u2022 "+time);
        }else{
            timeStatusView.setText(time);
        }
        // The report icon shows only when the signed-in user's id is in the flagged-by list.
        if(doubt.getTopicData().getFlaggedByUsers()!=null &&
                doubt.getTopicData().getFlaggedByUsers().contains(MainApp.getInstance().getUserId())){
            reportIconView.setVisibility(View.VISIBLE);
        }else{
            reportIconView.setVisibility(View.GONE);
        }
    }

    public void showUserProfile() {
        String userId = null;
        if(!TextUtils.isEmpty(doubt.getTopicData().getUsername()) &&
                doubt.getTopicData().getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())){
            userId = MainApp.getInstance().getProfilePicUrl();
        }
        // Falls back to the avatar template. With no picture at all, nothing opens.
        if(TextUtils.isEmpty(userId)){
            userId = doubt.getTopicData().getAvatarTemplate();
        }
        if (!TextUtils.isEmpty(userId)) {
            userId = TimelineUtils.resolveImageUrl(userId);
            FullImageFragment fragment = FullImageFragment.newInstance(userId, 0);
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(TimelineUtils.getContainerId(listType), fragment)
                    .commit();
        }
    }

    public void showOverflowMenu() {
        PostOptionsFragment postOptionsFragment = PostOptionsFragment.newInstance(doubt.getTopicData(),listType);
        // Passes the holder's listener on, so actions chosen in the sheet reach the same list.
        postOptionsFragment.setListener(listener);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(TimelineUtils.getContainerId(listType), postOptionsFragment)
                .commit();
    }
}
