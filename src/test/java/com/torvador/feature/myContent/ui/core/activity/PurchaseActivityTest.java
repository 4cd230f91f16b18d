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

/** One purchased package's screen, as the my-content list opens it. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @Test
    public void opensWithThePackageNameInTheToolbar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .putExtra("PARENT_PACKAGE_ID", 7)
                .putExtra("PARENT_PACKAGE_NAME", "SSC Mahapack")
                .putExtra("CHILD_PACKAGES_COUNT", 3);
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();

        assertEquals("SSC Mahapack", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
