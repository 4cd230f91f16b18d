package app.solvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.ui.DoubtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My doubts: asked, answered and bookmarked lists in tabs, opened on the tab the starter names. */
@RunWith(RobolectricTestRunner.class)
public class MyDoubtsTest {

    @Test
    public void opensOnTheBookmarkedTabWithItsList() {
        DoubtActivity activity = Robolectric.buildActivity(DoubtActivity.class,
                // As IntentFactory.createDoubtIntent builds it for the drawer's "my doubts".
                new Intent(RuntimeEnvironment.getApplication(), DoubtActivity.class).putExtra("in_pos", 2))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, activity.binding.tabs.getTabCount());
        assertEquals(2, activity.binding.pager.getCurrentItem());
        RecyclerView list = activity.bookmarkedFragment.getView().findViewById(R.id.recycler_view);
        assertNotNull(list.getAdapter());
    }
}
