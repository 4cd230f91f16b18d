/*
 * Shows a list of FacultiesData entries as RecyclerView rows, with one inflated
 * TeachersItemviewBinding per row. onCreateViewHolder inflates a row without attaching it to the
 * parent, and the holder keeps that binding. onBindViewHolder takes the entry at the row's
 * position and hands the root of the nested layTeacher1 layout to bindTeacherView. That method
 * looks up the picture, avatar, name, subject and experience views by id, and for each field
 * either fills and shows the view or hides it when the field is null. The adapter keeps the list
 * it was given, so the item count and each bind read its current contents.
 */
package app.cart.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ViewIds;

import app.binding.TeachersItemviewBinding;

import avatar.AvatarPlaceholder;
import avatar.DefaultAvatarPlaceholder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.modules.nativestore.model.FacultiesData;
import com.torvador.modules.nativestore.util.avatar.AvatarView;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.widget.CPTextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter whose only state is the list it was built with; no field is reassigned after
 * construction.
 */
public final class FacultiesAdapter extends RecyclerView.Adapter<FacultiesAdapter.TeacherViewHolder> {
    /**
     * Holds the caller's list itself, not a copy. The adapter only calls size and get on it, so it
     * never writes to it.
     */
    public final List<FacultiesData> faculties;

    /**
     * The cast widens List<? extends FacultiesData> to List<FacultiesData> without a check, and it
     * holds up here because elements are only read. A null list fails the Kotlin parameter check
     * with an exception before it is assigned.
     */
    public FacultiesAdapter(@NotNull List<? extends FacultiesData> mContacts) {
        super();
        Intrinsics.checkNotNullParameter(mContacts, "mContacts");
        this.faculties = (List<FacultiesData>) mContacts;
    }

    @Override
    public void onBindViewHolder(@NotNull TeacherViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView passes a position from 0 to getItemCount() - 1. get throws
        // IndexOutOfBoundsException for an index outside the list.
        FacultiesData teacher = faculties.get(position);
        // Fields are bound into the root of the nested layTeacher1 layout rather than the row's
        // own root, so the ids that bindTeacherView looks up must sit inside that nested layout.
        ConstraintLayout root = holder.getBinding().layTeacher1.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "holder.binding.layTeacher1.root");
        bindTeacherView(root, teacher);
    }

    @Override
    public int getItemCount() {
        return faculties.size();
    }

    @NotNull
    @Override
    public TeacherViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        TeachersItemviewBinding binding = TeachersItemviewBinding.inflate(layoutInflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        return new TeacherViewHolder(binding);
    }

    /**
     * Finds each view by id under the given view on every call, so any layout that contains these
     * ids can be bound. The thumbnail and avatar views are checked first, and a missing one makes
     * the Kotlin check throw.
     */
    public final void bindTeacherView(@NotNull View view, @NotNull FacultiesData teacher) {
        AvatarView avatarView = view.findViewById(ViewIds.teacher_thumb_title);
        Intrinsics.checkNotNullExpressionValue(avatarView, "view.teacher_thumb_title");
        SimpleDraweeView sdv = view.findViewById(ViewIds.teacher_thumb);
        Intrinsics.checkNotNullExpressionValue(sdv, "view.teacher_thumb");
        // A new placeholder is made on each bind and is only used when the entry has no image URL.
        AvatarPlaceholder avatarPlaceholder = new DefaultAvatarPlaceholder();
        // With an image URL, the picture is loaded into the drawee view and both the drawee view
        // and the avatar view are shown.
        if (teacher.getImageUrl() != null) {
            ImageUrlUtils.loadImage(teacher.getImageUrl(), sdv, 2);
            sdv.setVisibility(View.VISIBLE);
            AvatarView avatarView2 = view.findViewById(ViewIds.teacher_thumb_title);
            avatarView2.setVisibility(View.VISIBLE);
        } else {
            // No image URL: the avatar placeholder is built from the name (the URL passed here is
            // null in this branch), and the drawee view is taken out of the layout with GONE.
            avatarPlaceholder.setPlaceholder(avatarView, teacher.getImageUrl(), teacher.getName());
            SimpleDraweeView simpleDraweeView = view.findViewById(ViewIds.teacher_thumb);
            simpleDraweeView.setVisibility(View.GONE);
        }
        // Each text field follows the same rule: non-null text is set and the view shown, while
        // null hides the view with GONE. Rows are recycled, so the hide branch keeps a previous
        // entry's text from appearing in this row.
        if (teacher.getName() != null) {
            CPTextView cpTextView = view.findViewById(ViewIds.teacher_name);
            cpTextView.setText(teacher.getName());
            CPTextView cpTextView2 = view.findViewById(ViewIds.teacher_name);
            cpTextView2.setVisibility(View.VISIBLE);
        } else {
            CPTextView cpTextView = view.findViewById(ViewIds.teacher_name);
            cpTextView.setVisibility(View.GONE);
        }
        if (teacher.getSubject() != null) {
            CPTextView cpTextView = view.findViewById(ViewIds.teacher_subject);
            cpTextView.setText(teacher.getSubject());
            CPTextView cpTextView2 = view.findViewById(ViewIds.teacher_subject);
            cpTextView2.setVisibility(View.VISIBLE);
        } else {
            CPTextView cpTextView = view.findViewById(ViewIds.teacher_subject);
            cpTextView.setVisibility(View.GONE);
        }
        if (teacher.getExperience() != null) {
            CPTextView cpTextView = view.findViewById(ViewIds.teacher_exp);
            cpTextView.setText(teacher.getExperience());
            CPTextView cpTextView2 = view.findViewById(ViewIds.teacher_exp);
            cpTextView2.setVisibility(View.VISIBLE);
        } else {
            CPTextView cpTextView = view.findViewById(ViewIds.teacher_exp);
            cpTextView.setVisibility(View.GONE);
        }
        // The whole item view is made visible at the end, whichever fields were present.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Non-static inner holder, so each holder keeps a reference to its adapter. It holds the
     * binding so a rebind needs no new inflation.
     */
    public final class TeacherViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final TeachersItemviewBinding binding;

        @NotNull
        public final TeachersItemviewBinding getBinding() {
            return binding;
        }

        public TeacherViewHolder(@NotNull TeachersItemviewBinding binding) {
            // super must run first, so binding.getRoot() is evaluated before the null check below,
            // and a null binding fails there instead.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
