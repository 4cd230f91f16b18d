/*
 * Holds the views of one notification row, looked up once from the inflated layout so the adapter
 * can fill them on each bind. The constructor also attaches the given listener to the whole row,
 * so a tap anywhere on it reaches that listener.
 */
package app.analytics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.base.ItemViewHolder;

public class NotificationViewHolder extends ItemViewHolder {
    /**
     * Fields are public because the adapter writes to them directly while binding.
     */
    public TextView message, title, date;
    public SimpleDraweeView notificationImage, userThumb;
    public ImageView notificationIcon, arrowDown;
    public ConstraintLayout constraintLayout;
    public FrameLayout frameLayout;
    public NotificationViewHolder(View mView, View.OnClickListener onClickListener) {
        super(mView);
        constraintLayout = mView.findViewById(R.id.constraint_layout);
        title = mView.findViewById(R.id.title);
        message = mView.findViewById(R.id.message);
        date = mView.findViewById(R.id.date);
        notificationImage = mView.findViewById(R.id.notification_image);
        notificationIcon = mView.findViewById(R.id.notification_icon);
        userThumb = mView.findViewById(R.id.user_thumb);
        arrowDown = mView.findViewById(R.id.arrow_down);
        frameLayout = mView.findViewById(R.id.frame_layout);
        // The listener reads the row's position from the item view tag, which the adapter sets on
        // every bind.
        mView.setClickable(true);
        mView.setOnClickListener(onClickListener);
    }
}
