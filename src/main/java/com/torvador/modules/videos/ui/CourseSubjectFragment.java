/*
 * Shows a list of subjects and lets the user pick one, installing its own toolbar as the host
 * activity's action bar. The list travels through the fragment arguments as JSON. newInstance
 * serializes it, onCreateView parses it back into subjects and sizes the RecyclerView, and the
 * inner adapter binds each subject to a row. Tapping a row sends that subject's name to the weakly
 * held listener. Detaching tells a CourseDetailActivity host to hide its subjects container.
 */
package com.torvador.modules.videos.ui;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CourseDetailBinding;
import app.callbacks.ChapterSelectListener;
import app.content.SubjectItem;

import com.torvador.app.R;
import com.torvador.utils.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


public class CourseSubjectFragment extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView; it is cleared in onDestroyView so the
     * fragment does not hold on to the destroyed view hierarchy.
     */
    public CourseDetailBinding binding;
    public ArrayList<SubjectItem> subjects;
    /**
     * Held weakly so the fragment does not keep the listener alive; setListener must run before
     * any row is clicked, since onClick dereferences this field.
     */
    public WeakReference<ChapterSelectListener> listener;
    /**
     * Name of the subject that gets the tick icon; onBindViewHolder compares each subject's name
     * with it.
     */
    public String currentlySelected;

    /**
     * Serializes the list to JSON with Gson and stores it in the arguments bundle with the
     * selected name, so both survive fragment recreation and can be read back in onCreateView.
     */
    public static CourseSubjectFragment newInstance(List<SubjectItem> dataList, String currentlySelected) {
        CourseSubjectFragment fragment = new CourseSubjectFragment();
        Bundle arguments = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(dataList);
        arguments.putString("dataList", json);
        arguments.putString("currentlySelected", currentlySelected);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CourseDetailBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.subjectToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(null);
        // The anonymous TypeToken subclass keeps the generic ArrayList<SubjectItem> type, so Gson
        // rebuilds SubjectItem elements rather than generic maps.
        Type type = new TypeToken<ArrayList<SubjectItem>>() {
        }.getType();
        String json = getArguments().getString("dataList");
        Gson gson = new Gson();
        subjects = (ArrayList<SubjectItem>) gson.fromJson(json, type);
        currentlySelected = getArguments().getString("currentlySelected");
        // The list height is 64dp per row plus 8dp, capped at 328dp. Three subjects give 192 + 8 =
        // 200dp. Six give 384 + 8 = 392dp, which is cut to 328dp, and the remaining rows scroll.
        float maxContentHeight = Utils.dpToPx(328.0f);
        float itemHeight = Utils.dpToPx(64.0f);
        float calculatedHeight = ((int) (itemHeight * subjects.size())) + Utils.dpToPx(8.0f);
        if (calculatedHeight > maxContentHeight) {
            calculatedHeight = maxContentHeight;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new SubjectAdapter(getContext()));
        // Replacing the layout params with a fixed pixel height keeps the list at the computed
        // size whatever height the layout file declares.
        binding.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) calculatedHeight));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only a CourseDetailActivity host is told to hide the container; any other host is left
        // as it is.
        if (getActivity() != null && getActivity() instanceof CourseDetailActivity) {
            ((CourseDetailActivity) getActivity()).hideSubjectsContainer();
        }
    }

    public void setListener(ChapterSelectListener chapterSelectListener) {
        listener = new WeakReference<>(chapterSelectListener);
    }

    /**
     * Shared by every row. The clicked view's tag holds the subject name set in onBindViewHolder,
     * and nothing is sent once the listener has been collected.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener.get() != null) {
                listener.get().onChapterSelected((String) view.getTag());
            }
        }
    };

    public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {
        public LayoutInflater inflater;

        public SubjectAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.course_detail_subject_item, parent, false);
            return new SubjectViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SubjectViewHolder holder, int position) {
            SubjectItem item = subjects.get(position);
            // The tag carries the name to itemClickListener, so a click needs no position lookup.
            holder.itemView.setTag(item.getName());
            holder.itemView.setOnClickListener(itemClickListener);
            holder.headerText.setText(item.getName());
            // A subject with null chapters counts as zero sections instead of failing.
            int sectionCount;
            if (item.getChapters() == null) {
                sectionCount = 0;
            } else {
                sectionCount = item.getChapters().size();
            }
            // Joins a section phrase and a video phrase with a bullet; each phrase comes from a
            // plural resource, so each count picks its own singular or plural form.
            holder.subText.setText(holder.itemView.getResources().getQuantityString(R.plurals.section, sectionCount, sectionCount) + " • " + holder.itemView.getResources().getQuantityString(R.plurals.video, item.getVideoCount(), item.getVideoCount()));
            // Rows whose name equals currentlySelected show the tick, and a null currentlySelected
            // matches none. Setting GONE on the other rows matters because recycled holders keep
            // the visibility from earlier rows.
            if (subjects.get(position).getName().equals(currentlySelected)) {
                holder.tickIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tickIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }

        /**
         * Caches the three child views once per inflated row, so binding does not repeat
         * findViewById.
         */
        public class SubjectViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public TextView subText;
            public TextView headerText;
            public View tickIcon;

            public SubjectViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.subText = itemView.findViewById(R.id.sub_text);
                this.headerText = itemView.findViewById(R.id.header);
                this.tickIcon = itemView.findViewById(R.id.tick_icon);
            }
        }
    }
}
