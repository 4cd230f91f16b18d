package com.torvador.feature.myContent.ui.examdetailpackages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An exam's packages in category tabs, opened as the batch screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class ExamDetailPackagesListingActivityTest {

    @Test
    public void opensWithTheExamName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailPackagesListingActivity.class)
                .putExtra("PARENT_PACKAGE_ID", 7)
                .putExtra("EXAM_ID", 12)
                .putExtra("EXAM_NAME", "SSC CGL");
        ExamDetailPackagesListingActivity activity =
                Robolectric.buildActivity(ExamDetailPackagesListingActivity.class, intent).setup().get();

        assertEquals("SSC CGL", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
