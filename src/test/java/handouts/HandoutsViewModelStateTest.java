/*
 * Checks the handouts sheet in two ways. First, Compose constraint lambdas are run against bare
 * CLObject stores, and the anchors they write are read back. Second, the view-model state is
 * turned into UI state before and after a list is copied in. The loading case starts from a null
 * list with the loading flag true; the loaded case copies a one-item list over that state with the
 * flag false.
 */
package handouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.handouts.HandoutsEntity;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.core.parser.CLArray;
import androidx.constraintlayout.core.parser.CLObject;

import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsCancelButtonConstraint;
import com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsDownloadButtonConstraint;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The handouts sheet shows a loader until a list arrives, and the list once it has; its landscape bar puts its buttons side by side. */
public class HandoutsViewModelStateTest {

    /**
     * Reads a side's anchor array as its first two strings joined by a space, so an end anchored
     * to delete's start reads "delete start".
     */
    private static String link(CLObject constraints, String side) throws Exception {
        CLArray anchor = constraints.getArray(side);
        return anchor.getString(0) + " " + anchor.getString(1);
    }

    @Test
    public void theLandscapeBarsCancelAndDeleteButtonsStandSideBySide() throws Exception {
        // The constraint built on the reference "delete" runs in the scope named "cancel", so the
        // anchors it writes land in cancel's object; the next two lines do the reverse for delete.
        CLObject cancel = new CLObject(new char[0]);
        new HandoutsDownloadButtonConstraint(new ConstrainedLayoutReference("delete")).invoke(new ConstrainScope("cancel", cancel));
        CLObject delete = new CLObject(new char[0]);
        new HandoutsCancelButtonConstraint(new ConstrainedLayoutReference("cancel")).invoke(new ConstrainScope("delete", delete));

        assertEquals("delete start", link(cancel, "end"));
        assertEquals("parent bottom", link(cancel, "bottom"));
        assertEquals("cancel end", link(delete, "start"));
        assertEquals("parent top", link(delete, "top"));
    }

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
