/*
 * Shows inbox rows from two sources, told apart by each item's visible flag: items kept in the
 * local content database and items wrapping MoEngage inbox messages. onCreateViewHolder points
 * every row at this adapter's onClick. onBindViewHolder fills the row and stores its position as
 * view tags, which onClick and the image toggle read back. A tap marks the row read and opens its
 * target, while removeNotification deletes from the matching store and from the shared list.
 * selectedPosition tracks the row whose image is expanded.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.RecyclerView;

import com.moengage.inbox.core.MoEInboxHelper;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.fcm.DeeplinkRouter;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.home.HomeActivity;
import com.torvador.moengage.CustomMoeInboxActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.model3.LessonItem;
import doubt.util.DoubtUtils;
import com.moengage.core.internal.utils.UtilsKt;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import pushutils.UniqueIds;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationViewHolder> implements View.OnClickListener {

    /**
     * Shared by reference with the caller, so the in-place removal in removeNotification shrinks
     * the caller's list too.
     */
    public List<LessonItem> notifications;
    public BaseActivity activity;
    /**
     * Position of the row whose image is expanded, or -1 when none is; bind reads it to choose
     * which row shows its image, and the image toggle updates it.
     */
    public int selectedPosition = -1;

    public NotificationsAdapter(BaseActivity activity, List<LessonItem> notifications) {
        this.notifications = notifications;
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        return notifications.size();
    }

    // Web notifications open their URL; all others launch the activity named in the payload.
    public final Intent buildNotificationIntent(Context context, JSONObject notificationDataBundle, String type) {
        // Stays null when a payload key is missing or the named class cannot be loaded, because
        // both failures are caught and logged; callers get no intent in that case.
        Intent resultIntent = null;
        try {
            if (Objects.equals(type, "gcm_webNotification")) {
                resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationDataBundle.getString("gcm_webUrl")));
            }
            else {
                String ActivityName = notificationDataBundle.getString("gcm_activityName");
                try {
                    resultIntent = new Intent(context, Class.forName(ActivityName));
                    resultIntent.putExtras(UtilsKt.toBundle(notificationDataBundle));
                    // A fresh value from UniqueIds gives each built intent its own action, so two
                    // intents for the same activity do not compare equal under
                    // Intent.filterEquals.
                    resultIntent.setAction("" + UniqueIds.nextId());
                    resultIntent.putExtra("source", "inbox");
                } catch (Exception e) {
                    Logger2.debugLog("error :", e.getLocalizedMessage());
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return resultIntent;
    }
    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, final int position) {
        LessonItem notification = notifications.get(position);
        // Local items (visible true) show the date text as the title, hide the message and image
        // frame, and pick the icon by position code: 27 and 28 get a white glyph on an orange
        // circle with 5dp padding, while 2 and 9 get the plain comments icon with no background or
        // padding.
        if(notification.visible) {
            holder.message.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.GONE);
            holder.title.setText(notification.getDate());
            if(notification.getPosition() == 28 || notification.getPosition() == 27) {
                holder.notificationIcon.setBackgroundResource(R.drawable.circle_orange);
                holder.notificationIcon.setImageResource(R.drawable.ic_comment_like);
                holder.notificationIcon.setColorFilter(Color.argb(255, 255, 255, 255));
                holder.notificationIcon.setPadding((int) Utils.dpToPx(5), (int) Utils.dpToPx(5), (int) Utils.dpToPx(5), (int) Utils.dpToPx(5));
            } else if(notification.getPosition() == 9 || notification.getPosition() == 2) {
                holder.notificationIcon.setBackground(null);
                holder.notificationIcon.setImageResource(R.drawable.ic_sharescore_comments);
                holder.notificationIcon.setColorFilter(Color.argb(0, 255, 255, 255));
                holder.notificationIcon.setPadding(0, 0, 0, 0);
            }
        } else {
            // Inbox messages take title and message from the MoEngage text content; when there is
            // no media content the url is empty, which hides the image frame.
            holder.title.setText(notification.getListener().getTextContent().getTitle());
            holder.message.setText(notification.getListener().getTextContent().getMessage());

            String url =  notification.getListener().getMediaContent() != null ? notification.getListener().getMediaContent().getUrl(): "";

            if (TextUtils.isEmpty(url))
                holder.frameLayout.setVisibility(View.GONE);
            else
                holder.frameLayout.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(url)) {
                holder.notificationImage.setImageURI(url);
                // With a url present, -1 means nothing is expanded, so the image stays hidden;
                // otherwise only the selected row shows its image with the up arrow, and other
                // rows get the down arrow and a hidden image.
                if (selectedPosition == -1)
                holder.notificationImage.setVisibility(View.GONE);
                else if(selectedPosition == position) {
                    holder.arrowDown.setImageResource(R.drawable.ic_drop_up);
                    holder.notificationImage.setVisibility(View.VISIBLE);
                } else {
                    holder.arrowDown.setImageResource(R.drawable.ic_drop_down);
                    holder.notificationImage.setVisibility(View.GONE);
                }
            } else
                holder.notificationImage.setVisibility(View.GONE);
            final String finalUrl = url;
            holder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(finalUrl)) {
                        // A visible image means this row is open, so the tap collapses it over 600
                        // ms and clears the selection; otherwise it expands over 300 ms.
                        if (holder.notificationImage.getVisibility() == View.VISIBLE) {
                            selectedPosition = -1;
                            holder.arrowDown.setImageResource(R.drawable.ic_drop_down);
                            Animation a = new Animation() {
                                @Override
                                public void applyTransformation(float interpolatedTime, Transformation t) {
                                    // Each frame subtracts 164dp scaled by interpolatedTime from
                                    // the current height; at density 2 and interpolatedTime 0.5
                                    // one step removes 164 px, and once the next step would drop
                                    // below zero the height is pinned at 0 and the image hidden.
                                    holder.notificationImage.getLayoutParams().height = (int) (holder.notificationImage.getLayoutParams().height - (164 * getActivity().getResources().getDisplayMetrics().density * interpolatedTime));
                                    if ((int) (holder.notificationImage.getLayoutParams().height - (164 * getActivity().getResources().getDisplayMetrics().density * interpolatedTime)) < 0) {
                                        holder.notificationImage.getLayoutParams().height = 0;
                                        holder.notificationImage.setVisibility( View.GONE);
                                    }
                                    holder.notificationImage.requestLayout();
                                }
                                @Override
                                public boolean willChangeBounds() {
                                    return true;
                                }
                            };
                            a.setDuration(600);
                            a.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Hides the image at the end even if the frames never brought
                                    // the height to zero.
                                    holder.notificationImage.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            holder.notificationImage.startAnimation(a);
                        } else {
                            holder.arrowDown.setImageResource(R.drawable.ic_drop_up);
                            // Loads the image into the view before it starts growing.
                            ImageUrlUtils.loadImage(finalUrl, holder.notificationImage, 4);
                            Animation a = new Animation() {
                                @Override
                                public void applyTransformation(float interpolatedTime, Transformation t) {
                                    holder.notificationImage.setVisibility( View.VISIBLE);
                                    // Height grows linearly toward 164dp: at density 2 it is 164
                                    // px halfway through and 328 px at the end.
                                    holder.notificationImage.getLayoutParams().height = (int) (164 * getActivity().getResources().getDisplayMetrics().density * interpolatedTime);
                                    holder.notificationImage.requestLayout();
                                }

                                @Override
                                public boolean willChangeBounds() {
                                    return true;
                                }
                            };
                            a.setDuration(300);
                            holder.notificationImage.startAnimation(a);

                            // The previously open row is rebound; by the time that rebind runs,
                            // selectedPosition holds this row, so the old row takes the collapsed
                            // branch with a down arrow.
                            if (selectedPosition != -1 && selectedPosition != position) {
                                notifyItemChanged(selectedPosition);
                            }
                            // The image tag holds the position set at the end of onBindViewHolder.
                            selectedPosition = (int) holder.notificationImage.getTag();
                        }
                    } else {
                        holder.notificationImage.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Read rows (completed) get the read background and date color; unread rows get the unread
        // background and the primary color for the date.
        if (notification.completed) {
            holder.constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.notification_bg_color));
            holder.date.setTextColor(activity.getResources().getColor(R.color.notification_date));
        } else {
            holder.constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.notification_bg));
            holder.date.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        holder.date.setText((String) Utils.timeAgo(activity, notification.timestamp).trim());
        // Both tags store the bound position: onClick reads the item view tag and the image toggle
        // reads the image tag, so they are refreshed on every bind.
        holder.notificationImage.setTag(position);
        holder.itemView.setTag(position);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing this as the row listener sends every row tap to onClick below.
        View view = Utils.getLayoutInflater(activity).inflate(R.layout.custom_moe_single_item, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(view, this);
        return holder;
    }

    public void removeNotification(int position) {
        // A position outside the list throws from List.get before anything is deleted.
        final LessonItem item = notifications.get(position);
        if (item != null) {
            if (item.getVisible()) {
                // Local items are deleted on an io thread, with the call timed and reported to
                // AnalyticsTracker; nothing waits for this, so the row leaves the list at once.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) {
                        long start = System.currentTimeMillis();
                        ContentDatabase.getInstance().deleteNotification(item.getTitle(), item.getLocked());
                        AnalyticsTracker.trackResponseTime("NotificationsAdapterDBTime > deleteNotification", System.currentTimeMillis() - start);
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            } else {
                try {
                    // A failed inbox delete is only logged, and the row is still removed below.
                    MoEInboxHelper.getInstance().deleteMessage(activity , item.getListener());
                } catch (Exception e ) {
                    Logger2.debugLog("Exceptionn" , e.getMessage());
                }

            }
            notifications.remove(position);
            notifyItemRemoved(position);
            // Rebinding every row after the removed one refreshes their position tags; with 5
            // items and position 1 removed, size becomes 4 and positions 1 to 3 rebind.
            notifyItemRangeChanged(position, notifications.size() - position);
            // When the list empties, the selection resets and the activity, which must then be a
            // CustomMoeInboxActivity for the cast to succeed, updates its empty view.
            if (notifications == null || notifications.isEmpty()) {
                selectedPosition = -1;
                ((CustomMoeInboxActivity) activity).updateEmptyView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored at bind; the bounds check drops taps whose tag no longer
        // falls inside the list.
        int currentPosition = (int) v.getTag();
        if (currentPosition < 0 || currentPosition >= notifications.size())
            return;
        final LessonItem item = notifications.get(currentPosition);
        if (item != null) {
            // Marking the item completed and rebinding it switches the row to read colors before
            // any screen opens.
            item.completed = true;
            notifyItemChanged(currentPosition);
            if (item.visible) {
                // The clicked flag is written to the database on an io thread, timed like the
                // delete and not awaited.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) {
                        long start = System.currentTimeMillis();
                        ContentDatabase.getInstance().markNotificationClicked(item.getTitle());
                        AnalyticsTracker.trackResponseTime("NotificationsAdapterDBTime > updateMarkClickNotification", System.currentTimeMillis() - start);
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe();

                // Local items route by flag and position code: locked opens doubt details, 31
                // opens home with a fixed_mock deeplink, 32 and 33 build video intents with the
                // subject in the third slot (33 adds the subtitle), and anything else opens the
                // topic screen.
                if (item.getLocked()) {
                    DoubtUtils.startDoubtDetailsActivity(activity, item.getSubtitle(), item.getSubject(), item.getTitle(), item.getThumbnail());
                } else if (item.getPosition() == 31) {
                    Intent schedulerIntent = new Intent(activity, HomeActivity.class);
                    schedulerIntent.putExtra("deeplink_type", "fixed_mock");
                    schedulerIntent.putExtra("mappingId", item.getSubject());
                    Utils.startActivitySafely(activity, schedulerIntent, -1);
                } else if (item.getPosition() == 32) {
                    String[] array = {"", "", item.getSubject()};
                    Intent schedulerIntent = DeeplinkRouter.companion.createVideoIntent(activity, array);
                    Utils.startActivitySafely(activity, schedulerIntent, -1);
                } else if (item.getPosition() == 33) {
                    String[] array = {"", "", item.getSubject(), item.getSubtitle()};
                    Intent schedulerIntent = DeeplinkRouter.companion.createVideoIntent(activity, array);
                    Utils.startActivitySafely(activity, schedulerIntent, -1);
                } else {
                    Intent intent = DoubtUtils.createTopicIntent(item.getSubtitle(), item.getSubject(), item.getTitle(), item.getThumbnail());
                    // new_id carries the title with a null second entry.
                    intent.putExtra("new_id", new String[]{item.getTitle(), null});
                    Utils.startActivitySafely(activity, intent, -1);
                }
            } else {
                try {
                    // Inbox messages record the click with MoEngage, then open the intent built
                    // from the payload's notification type; any exception on this path, including
                    // a missing type key, is logged and the rest of the tap is skipped.
                    MoEInboxHelper.getInstance().trackMessageClicked(activity, item.getListener());
                    JSONObject notificationDataBundle = item.getListener().getPayload();
                    String notificationType = notificationDataBundle.getString("gcm_notificationType");
                    Intent notificationIntent;
                    notificationIntent = buildNotificationIntent(activity , notificationDataBundle , notificationType);
                    activity.startActivity(notificationIntent);
                } catch (Exception e ) {
                    Logger2.debugLog("Exception", e.getMessage());
                }
            }
        }
    }

    private BaseActivity getActivity() {
        return activity;
    }

    /**
     * Replaces the backing list without notifying the RecyclerView, so the caller must trigger a
     * refresh; selectedPosition keeps its old value.
     */
    public void setNotifications(List<LessonItem> notifications) {
        this.notifications = notifications;
    }

}
