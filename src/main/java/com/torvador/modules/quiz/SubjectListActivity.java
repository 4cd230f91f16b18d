/*
 * Shows the current exam's subjects, taken from the ExamDataHelper singleton, as a list on phones
 * or a grid on tablets, and opens QuizListActivity for the tapped subject. onCreate reads the exam
 * id and source screen from the launching Intent, and finishes at once if the helper has no
 * subjects or exam data. Otherwise it sets the toolbar title, then attaches SubjectAdapter and the
 * click listener. The adapter holds no items of its own: its count and rows read the activity's
 * subjects field through getSubjectsOf, so that field must be set before the view asks for rows.
 */
package com.torvador.modules.quiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.binding.SubjectListBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.exam.model.Subject;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.util.List;

import app.exam.ExamDataHelper;
import app.analytics.AnalyticsTracker;
import app.logging.AnalyticsLogger;

public class SubjectListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public SubjectListBinding binding;
    public String examId;
    public String sourceScreen;
    public List<Subject> subjects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SubjectListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With no extras, examId and sourceScreen stay null and are passed on as null extras when
        // a subject is tapped.
        if (null != getIntent().getExtras()) {
            examId = getIntent().getExtras().getString("in_ex_id");
            sourceScreen = getIntent().getExtras().getString("source_screen");
        }

        subjects = ExamDataHelper.getInstance().getSubjects();

        // Finishing and returning here is required, because the title below reads
        // getExamData().getDisplayName() and the adapter indexes into subjects; either would throw
        // on null.
        if (subjects == null || ExamDataHelper.getInstance().getExamData() == null){
            finish();
            return;
        }

        String subject = this.getIntent().getStringExtra("display_name");

        // A non-empty "display_name" extra wins; otherwise the title is the
        // R.string.title_subject_list format filled with the exam's display name.
        if (!Utils.isNullOrEmpty(subject)){
            binding.toolbar.setTitle(subject);
        }else {
            binding.toolbar.setTitle(getString(R.string.title_subject_list,
                    ExamDataHelper.getInstance().getExamData().getDisplayName()));
        }

        subjects = ExamDataHelper.getInstance().getSubjects();

        setSupportActionBar(binding.toolbar);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // isTablet comes from a boolean resource, so the device configuration picks the layout.
        // Both branches use the same adapter and the same click listener.
        if(getResources().getBoolean(R.bool.isTablet)){
            GridView gridView = (GridView) findViewById(R.id.subjectgridview);
            SubjectAdapter adapter = new SubjectAdapter(this);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
        }else {
            ListView listView = (ListView) findViewById(R.id.subjectlistview);
            SubjectAdapter adapter = new SubjectAdapter(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes subjects directly because the adapter's rows map one to one, in order,
        // onto that list.
        AnalyticsTracker.trackQuizSubjectSelected(subjects.get(position).getId());
        AnalyticsLogger.logItemEvent(this, R.string.AE_Quiz_Subject_List_Page_OnItemClick, getDefaultPageId(), subjects.get(position).getId());
        SubjectAdapter.ViewHolder holder = (SubjectAdapter.ViewHolder) view.getTag();

        Intent quizListIntent = new Intent(this, QuizListActivity.class);
        quizListIntent.putExtra("source_screen", sourceScreen);
        quizListIntent.putExtra("in_ex_id", examId);
        quizListIntent.putExtra("in_qb_sub", subjects.get(position).getId());
        // The quiz list gets the tapped row's on-screen title, which getView set from the
        // subject's display name, read back through the ViewHolder stored as the row's tag.
        quizListIntent.putExtra("in_ex_name", holder.titleView.getText());
        Utils.startActivitySafely(this, quizListIntent, R.string.AE_Quiz_Subject_List_Page_OnItemClick);
    }

    /**
     * Static accessor that returns the activity's subjects as a raw List; getView casts each
     * element back to Subject.
     */
    public static List getSubjectsOf(SubjectListActivity activity) {
        return activity.subjects;
    }

    public class SubjectAdapter extends ArrayAdapter {

        public final LayoutInflater inflater;

        /**
         * Resource id 0 and no items are passed to ArrayAdapter, so the base class holds nothing;
         * getCount and getView below supply the rows from the activity's list.
         */
        public SubjectAdapter(Context context) {
            super(context, 0);
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row is inflated and its views are looked up only when there is no view to
            // recycle; recycled rows reuse the ViewHolder stored in their tag, which saves the
            // findViewById calls.
            if (null == convertView) {

                convertView = inflater.inflate(R.layout.subject_list_tuple, parent, false);

                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(com.razorpay.R.id.title);
                holder.iconView = (SimpleDraweeView) convertView.findViewById(com.razorpay.R.id.icon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Subject subject = (Subject) getSubjectsOf(SubjectListActivity.this).get(position);
            String subjectName = subject.getDisplayName();
            holder.titleView.setText(subjectName);

            // The thumbnail depends on the app mode: mode 2 uses thumbnail_n and mode 1 uses
            // thumbnail_d, each with 6dp padding on every side. If the mode has no matching
            // non-empty image, the plain thumbnail is loaded without setting padding.
            if(MainApp.getInstance().getAppMode() == 2 && !TextUtils.isEmpty(subject.getThumbnail_n())) {
                int pad = (int)Utils.dpToPx(6.0F);
                holder.iconView.setPadding(pad, pad,pad, pad);
                ImageUrlUtils.loadImage(subject.getThumbnail_n(), holder.iconView, 2);
            }else if(MainApp.getInstance().getAppMode() == 1 && !TextUtils.isEmpty(subject.getThumbnail_d())){
                int pad = (int)Utils.dpToPx(6.0F);
                holder.iconView.setPadding(pad, pad,pad, pad);
                ImageUrlUtils.loadImage(subject.getThumbnail_d(), holder.iconView, 2);
            }else if (!TextUtils.isEmpty(subject.getThumbnail())) {
                ImageUrlUtils.loadImage(subject.getThumbnail(), holder.iconView, 2);
            }

            return convertView;
        }

        @Override
        public int getCount() {

            // A null or empty subject list gives 0 rows, so the view never calls getView on a
            // missing list.
            return ListUtils.isEmpty(getSubjectsOf(SubjectListActivity.this)) ? 0 : getSubjectsOf(SubjectListActivity.this).size();
        }

        public class ViewHolder {
            public TextView titleView;
            public SimpleDraweeView iconView;
        }
    }
}
