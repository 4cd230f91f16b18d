package com.torvador.feature.myContent.ui.comingsoonsection;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.torvador.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coming-soon section of a parent package, opened as the listing fragments open it. */
@RunWith(RobolectricTestRunner.class)
public class ComingSoonSectionActivityTest {

    @Test
    public void opensWithTheParentPackageTitle() {
        Intent intent = ComingSoonSectionActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), "Banking Live Batch", 42, false, null);
        ComingSoonSectionActivity activity =
                Robolectric.buildActivity(ComingSoonSectionActivity.class, intent).setup().get();

        assertEquals("Banking Live Batch", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
