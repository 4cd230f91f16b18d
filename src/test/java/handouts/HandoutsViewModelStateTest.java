package handouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.handouts.HandoutsEntity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The handouts sheet shows a loader until a list arrives, and the list once it has. */
public class HandoutsViewModelStateTest {

    @Test
    public void noListYetGivesTheLoadingState() {
        HandoutsState state = new HandoutsViewModelState(null, true, Collections.emptyList()).toUiState();

        assertTrue(state instanceof HandoutsState.NoHandouts);
        assertTrue(((HandoutsState.NoHandouts) state).isLoading());
    }

    @Test
    public void aLoadedListIsShown() {
        List<HandoutsEntity> list = Collections.singletonList(new HandoutsEntity("f1", "ch1", "Notes.pdf", "https://example.invalid/notes.pdf", 0, 0));
        HandoutsState state = new HandoutsViewModelState(null, true, Collections.emptyList())
                .copy(list, false, Collections.emptyList()).toUiState();

        assertTrue(state instanceof HandoutsState.HasHandouts);
        assertEquals(list, ((HandoutsState.HasHandouts) state).getHandouts());
    }
}
