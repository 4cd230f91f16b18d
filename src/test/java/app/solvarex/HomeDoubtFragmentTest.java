package app.solvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's community tab: all doubts and my doubts, the feed of all doubts bound. */
@RunWith(RobolectricTestRunner.class)
public class HomeDoubtFragmentTest {

    @Test
    public void communityTabShowsTheDoubtFeeds() {
        MainApp.getInstance().saveString("pref_selected_exam_id", "12");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.getBottomNavigation().setSelectedItemId(R.id.navigation_community);
        shadowOf(Looper.getMainLooper()).idle();

        HomeDoubtFragment doubts = (HomeDoubtFragment) home.getCurrentFragment();
        assertEquals(2, doubts.binding.tabs.getTabCount());
        assertNotNull(doubts.getAllDoubtsFragment().getView());
    }
}
