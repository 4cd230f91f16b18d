package app.player;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Player events sent while no one watches are delivered in order once a watcher comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QueuedLiveDataTest {

    @Test
    public void queuedValuesReachTheNextObserverInOrder() {
        QueuedLiveData<String> events = new QueuedLiveData<>();
        events.setValue("720p");
        events.setValue(null);
        events.setValue("480p");

        List<String> seen = new ArrayList<>();
        Observer<String> observer = seen::add;
        events.observeForever(observer);
        // Queued nulls are dropped; a value set while observed goes straight through.
        events.setValue("Auto");
        assertEquals(Arrays.asList("720p", "480p", "Auto"), seen);

        events.removeObserver(observer);
        events.setValue("1080p");
        assertEquals(3, seen.size());
        events.observeForever(observer);
        assertEquals(Arrays.asList("720p", "480p", "Auto", "1080p"), seen);
    }
}
