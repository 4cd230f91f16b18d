/*
 * A list row holder that looks up its thumbnails, title, counts, teacher name and two layout
 * groups once, at construction, and keeps the package data it currently represents. Clicks on the
 * whole row go to the listener passed in.
 */
package app.cart.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.nativestore.view_models.ComprehensiveViewModel;

import app.base.ItemViewHolder;

public class AlraZoHolder extends ItemViewHolder {

    public SimpleDraweeView subjectThumb;
    public TextView subjectTitle;
    public SimpleDraweeView teacherThumb;
    public ImageView typeThumb;
    public TextView videosCount;
    public TextView teacherName;
    public Group countGroup;
    public Group facultyGroup;

    public ComprehensiveViewModel.PkgData pkgData;

    public AlraZoHolder(View view, View.OnClickListener onClickListener) {
        super(view);
        bindViews(view);
        view.setClickable(true);
        // The holder is stored as the row's tag, so a shared click listener can get the holder,
        // and its pkgData, back from the clicked view.
        view.setTag(this);
        view.setOnClickListener(onClickListener);
    }

    public final void bindViews(View view) {
        subjectThumb = view.findViewById(R.id.subject_thumb);
        subjectTitle = view.findViewById(R.id.subject_title);
        teacherThumb = view.findViewById(R.id.teacher_thumb);
        typeThumb = view.findViewById(R.id.type_thumb);
        videosCount = view.findViewById(R.id.videos_count);
        teacherName = view.findViewById(R.id.teacher_name);
        countGroup = view.findViewById(R.id.gp_count);
        facultyGroup = view.findViewById(R.id.gp_faculty);
    }

    /**
     * Only stores the reference; none of the bound views change here, so callers fill them
     * separately.
     */
    public void setPkgData(ComprehensiveViewModel.PkgData pkgData) {
        this.pkgData = pkgData;
    }

}
