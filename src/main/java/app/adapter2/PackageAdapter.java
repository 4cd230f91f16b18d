/*
 * Binds storefront packages into cards with a title, a thumbnail and an expiry line. For the row
 * at position 0, if the coachmark preference is unset and the package's expired flag is false, it
 * waits for the card's layout. About a second later it hands a bitmap of the card to
 * bitmapListener. Taps reach onClick through each holder's tag and go to clickListener with the
 * holder's position and its package.
 */
package app.adapter2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.base.BaseToolbarAdapter;
import app.download.model.StorefrontPackageViewHolder;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.model.Package;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import java.util.List;

public class PackageAdapter extends BaseToolbarAdapter<Package, StorefrontPackageViewHolder> implements View.OnClickListener {
    public OnPackageClickListener clickListener;

    public PackageAdapter(BaseActivity baseActivity, List<Package> list) {
        super(baseActivity, list, -1);
    }

    @Override
    public StorefrontPackageViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType, LayoutInflater layoutInflator) {
        return new StorefrontPackageViewHolder(layoutInflator.inflate(R.layout.package_tuple, viewGroup, false), this);
    }

    @Override
    public void bindItem(StorefrontPackageViewHolder holder, int position, Package pkg, int listIndex) {
        holder.titleText.setText(pkg.getTitle());
        ImageUrlUtils.loadImage(pkg.getThumbnail(), holder.thumbImage, 4);
        holder.setPackageItem(pkg);
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("sf_pack", pkg.toString());
        }
        holder.viewTestLayout.setVisibility(View.VISIBLE);
        // Three expiry cases, checked in order. isPastExpiry gives a red "expired on" date.
        // Otherwise a positive expiry date gives a gray "expires on" date. An expiry of 0 or less
        // gives the plain active text. Each case ends with viewTestLayout hidden.
        if (pkg.isPastExpiry()) {
            holder.viewTestLayout.setVisibility(View.GONE);
            holder.expireStatusText.setTextColor(holder.itemView.getResources().getColor(R.color.adda_red));
            holder.expireStatusText.setText(holder.expireStatusText.getContext().getString(R.string.expired_on) + Utils.formatDateWithYear(pkg.getExpiryDate()));
        } else if (pkg.getExpiryDate() > 0) {
            holder.expireStatusText.setTextColor(holder.itemView.getResources().getColor(R.color.textColorGray));
            holder.expireStatusText.setText(holder.expireStatusText.getContext().getString(R.string.expires_on) + Utils.formatDateWithYear(pkg.getExpiryDate()));
            holder.viewTestLayout.setVisibility(View.GONE);
        } else {
            holder.expireStatusText.setTextColor(holder.itemView.getResources().getColor(R.color.textColorGray));
            TextView textView = holder.expireStatusText;
            textView.setText(textView.getContext().getString(R.string.expires_active));
            holder.viewTestLayout.setVisibility(View.GONE);
        }
        // Only adapter position 0 can start a capture, and only while "ppc_course_coachmark_shown"
        // reads false. The check runs again on every rebind of that row.
        if (position == 0 && !pkg.isExpiredFlag() && !MainApp.getInstance().getBooleanPref("ppc_course_coachmark_shown", false)) {
            captureBitmapOnLayout(holder.cardBackground, pkg);
        }

    }

    /**
     * Receives the captured card bitmap. While null, the bitmap is still drawn but then dropped.
     */
    public OnBitmapReadyListener bitmapListener;

    // Once the view is laid out, renders it into a bitmap after a short delay for the coachmark.
    public final void captureBitmapOnLayout(final View view, final Package pkg) {
        // A global layout listener is used because the card has no size until it has been
        // measured.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private void drawViewToBitmap(int width, int height,
                                          View view, Package pkg) {

                // ARGB_8888 keeps full color and alpha, and view.draw paints the card's current
                // state into the bitmap.
                Bitmap bitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);

                if (bitmap != null && bitmapListener != null) {
                    bitmapListener.onBitmapReady(bitmap, pkg);
                }
            }

            @Override
            public void onGlobalLayout() {
                int height = view.getMeasuredHeight();
                int width = view.getMeasuredWidth();

                // Layout passes with a zero width or height are skipped. The first pass with a
                // size removes the listener, so the capture runs once per call, and then waits
                // 1000 ms. new Handler() uses the looper of the thread running onGlobalLayout.
                // Width and height are read now, so the bitmap keeps this size even if the card
                // changes during the delay.
                if (height > 0 && width > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(
                            this);

                    new Handler().postDelayed(() -> drawViewToBitmap(width, height, view, pkg), 1000);
                }
            }
        });
    }

    public void setClickListener(OnPackageClickListener onPackageClickListener) {
        this.clickListener = onPackageClickListener;
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            // The holder comes from the view's tag. A null tag is ignored, and a tag of any other
            // type throws ClassCastException.
            StorefrontPackageViewHolder holder = (StorefrontPackageViewHolder) view.getTag();
            if (holder != null) {
                this.clickListener.onPackageClick(holder.getPosition(), holder.packageItem);
            }
        }
    }

    public interface OnBitmapReadyListener {
        void onBitmapReady(Bitmap bitmap, Package pkg);
    }

    public interface OnPackageClickListener {
        void onPackageClick(int position, Package pkg);
    }
}
