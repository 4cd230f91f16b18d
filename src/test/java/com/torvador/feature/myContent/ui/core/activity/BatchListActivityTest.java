package com.torvador.feature.myContent.ui.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An exam's batch packages, opened from the batch overview's "all batches" button. */
@RunWith(RobolectricTestRunner.class)
public class BatchListActivityTest {

    @Test
    public void opensWithTheExamName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchListActivity.class)
                .putExtra("PARENT_PACKAGE_ID", 7)
                .putExtra("EXAM_NAME", "SSC CGL")
                .putExtra("EXAM_ID", 12);
        BatchListActivity activity = Robolectric.buildActivity(BatchListActivity.class, intent).setup().get();

        assertEquals("SSC CGL", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
