/*
 * Shows a list of subject names in a RecyclerView and ticks the entry matching the current
 * selection. Taps and the close icon are reported to a
 * StorefrontQuizFragment.SectionDetailListener held through a weak reference. The list and
 * selection come in through the arguments Bundle built by newInstance and are read back in
 * onCreateView. setListener has to be called before any tap or close, because listenerRef is
 * dereferenced directly. When the fragment detaches, a StorefrontQuizFragment parent is asked to
 * hide its section overlay.
 */
package com.torvador.modules.storefront.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SubjectListDetailBinding;

import com.torvador.app.R;
import com.torvador.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SubjectListFragment extends Fragment {

  private SubjectListDetailBinding binding;

  /**
   * Filled from arguments in onCreateView and read by the adapter, so the adapter must not bind
   * before the view is created.
   */
  private ArrayList<String> items;
  private String selectedItem;

  /**
   * Weak, so this fragment does not keep the listener alive; once it is collected, item taps are
   * dropped.
   */
  private WeakReference<StorefrontQuizFragment.SectionDetailListener> listenerRef;

  /**
   * Disables the tapped row for 500 ms so a quick double tap reports the section once. The tag is
   * the adapter position set in onBindViewHolder.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      v.setEnabled(false);
      v.postDelayed(() -> v.setEnabled(true), 500);
      if (listenerRef.get() != null) {
        listenerRef.get().onSectionSelected((int) v.getTag());
      }
    }
  };

  /**
   * Keys "dataList" and "currentlySelected" must match the reads in onCreateView.
   */
  public static SubjectListFragment newInstance(ArrayList<String> subjectlist, String selected) {
    SubjectListFragment fragment = new SubjectListFragment();
    Bundle bundle = new Bundle();
    bundle.putStringArrayList("dataList", subjectlist);
    bundle.putString("currentlySelected", selected);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = SubjectListDetailBinding.inflate(inflater, container, false);
    View mainView = binding.getRoot();

    binding.imgCross.setOnClickListener(this::onDoneClicked);

    items = getArguments().getStringArrayList("dataList");
    selectedItem = getArguments().getString("currentlySelected");

    // The list height grows at 64dp per row plus 8dp, capped at 328dp: 3 items give 3*64+8 =
    // 200dp, while 6 items give 392dp and are cut to 328dp, so the list scrolls.
    float availableHeight_MAX = Utils.dpToPx(328);
    // The int cast truncates the row total in pixels before the padding is added.
    float reqHeight = (int) (Utils.dpToPx(64) * items.size());
    reqHeight = Utils.dpToPx(8) + reqHeight;

    if (reqHeight > availableHeight_MAX) {
      reqHeight = availableHeight_MAX;
    }

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    SubjectAdapter adapter = new SubjectAdapter(getContext());
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, (int) reqHeight));

    return mainView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the binding so the destroyed view hierarchy is not held by the fragment.
    binding = null;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (getActivity() != null) {
      // Only a StorefrontQuizFragment parent gets the overlay hidden; other parents are left
      // alone.
      if (getParentFragment() instanceof StorefrontQuizFragment) {
        ((StorefrontQuizFragment) getParentFragment()).hideSectionOverlay();
      }
    }
  }

  public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {

    public LayoutInflater inflater;

    public SubjectAdapter(Context context) {
      inflater = LayoutInflater.from(context);
    }

    @Override public void onBindViewHolder(SubjectViewHolder holder, int position) {
      String currentDAta = items.get(position);
      // Position stored as the tag is what itemClickListener reports to onSectionSelected.
      holder.itemView.setTag(position);
      holder.itemView.setOnClickListener(itemClickListener);
      holder.header.setText(currentDAta);
      holder.subText.setVisibility(View.GONE);
      // Case-insensitive match, so every entry equal to selectedItem, ignoring case, gets the
      // tick.
      if (items.get(position).equalsIgnoreCase(selectedItem)) {
        holder.tickIcon.setVisibility(View.VISIBLE);
      }
    }

    @Override public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.course_detail_subject_item, parent, false);
      return new SubjectViewHolder(view);
    }

    @Override public int getItemCount() {
      return items.size();
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
      public View itemView;
      public TextView subText;
      public TextView header;
      public View tickIcon;

      public SubjectViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.subText = itemView.findViewById(R.id.sub_text);
        this.header = itemView.findViewById(R.id.header);
        this.tickIcon = itemView.findViewById(R.id.tick_icon);
      }
    }
  }

  private void onDoneClicked(View view) {
    notifyDismiss();
  }

  public void notifyDismiss() {
    // Shared by the close icon; the result is onDismissed on the listener.
    listenerRef.get().onDismissed();
  }

  public void setListener(StorefrontQuizFragment.SectionDetailListener listener) {
    this.listenerRef = new WeakReference<>(listener);
  }

  /**
   * Only delegates; the list and selection survive recreation through the arguments Bundle, not
   * through saved state.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }
}
