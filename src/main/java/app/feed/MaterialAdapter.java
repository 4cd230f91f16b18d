/*
 * Binds a list of Material items into cards showing an icon and a display name, and forwards every
 * card click to one shared listener. Each bound card carries its Material as the view tag, so the
 * listener can recover the tapped item from the clicked view. The icon is a remote thumbnail
 * picked by the app's night-mode value when that thumbnail is set, otherwise a bundled drawable
 * chosen by the material id.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razorpay.R;
import com.torvador.app.MainApp;
import com.torvador.modules.exam.model.Material;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialViewHolder> {

    public Context context;
    public List<Material> materials;
    public View.OnClickListener clickListener;

    public MaterialAdapter(Context context, List<Material> materials, View.OnClickListener clickListener) {
        this.context = context;
        this.materials = materials;
        this.clickListener = clickListener;
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaterialViewHolder(LayoutInflater.from(context)
                .inflate(com.torvador.app.R.layout.material_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MaterialViewHolder holder, int position) {

        Material material = materials.get(position);
        SimpleDraweeView materialIconImageView = (SimpleDraweeView) holder.itemView.findViewById(R.id.icon);

        bindMaterialImage(material, materialIconImageView);

        holder.titleView.setText(material.getDisplayName());
        // The shared listener receives this item view, so the tag is how it learns which material
        // was tapped.
        holder.itemView.setTag(material);
    }

    public final void bindMaterialImage(Material material, SimpleDraweeView imageView) {
        // Mode 2 reads getThumbnail_n and mode 1 reads getThumbnail_d; a null or empty thumbnail,
        // or any other mode value, falls back to the drawable from getIconResource.
        if (MainApp.getInstance().getNightMode() == 2) {
            if (!TextUtils.isEmpty(material.getThumbnail_n())) {
                // Only the remote-thumbnail path sets padding, 10dp on every side; the drawable
                // fallback leaves padding as it is.
                int padding = (int) Utils.dpToPx(10.0F);
                imageView.setPadding(padding, padding, padding, padding);
                ImageUrlUtils.loadImage(material.getThumbnail_n(), imageView, 2);
            } else {
                imageView.setImageResource(getIconResource(material.getId()));
            }
        } else if (MainApp.getInstance().getNightMode() == 1) {
            if (!TextUtils.isEmpty(material.getThumbnail_d())) {
                int padding = (int) Utils.dpToPx(10.0F);
                imageView.setPadding(padding, padding, padding, padding);
                ImageUrlUtils.loadImage(material.getThumbnail_d(), imageView, 2);
            } else {
                imageView.setImageResource(getIconResource(material.getId()));
            }
        } else {
            imageView.setImageResource(getIconResource(material.getId()));
        }
    }

    /**
     * Unknown ids keep the placeholder, and QUIZZES and DAILY-QUIZZES share one icon; a switch on
     * a null String throws NullPointerException, so the id must be non-null.
     */
    public final int getIconResource(String id) {
        int iconResource = com.torvador.app.R.drawable.ic_placeholder_subject;
        switch (id) {
            case "POWER-CAPSULES":
                iconResource = com.torvador.app.R.drawable.ic_sm_capsules;
                break;
            case "BOOKS":
                iconResource = com.torvador.app.R.drawable.ic_sm_ba;
                break;
            case "CURRENT-AFFAIRS":
                iconResource = com.torvador.app.R.drawable.ic_sm_current_affairs;
                break;
            case "MAGAZINES":
                iconResource = com.torvador.app.R.drawable.ic_sm_magazine;
                break;
            case "QUIZZES":
            case "DAILY-QUIZZES":
                iconResource = com.torvador.app.R.drawable.ic_sm_quiz;
                break;
            case "ARTICLES":
                iconResource = com.torvador.app.R.drawable.ic_sm_articles;
                break;
            case "VIDEOS":
                iconResource = com.torvador.app.R.drawable.ic_sm_videos;
                break;
            case "JOB-ALERTS":
                iconResource = com.torvador.app.R.drawable.ic_sm_job_alerts;
                break;
        }
        return iconResource;
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list; an empty one shows no cards.
        return materials.size();
    }

    public class MaterialViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView icon;
        public TextView titleView;

        public MaterialViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
            // Looks up the adapter's listener at click time, so it must be non-null by the first
            // click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                }
            });
        }
    }
}
