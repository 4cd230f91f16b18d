/*
 * Checks that UserChoiceData survives writeToParcel followed by CREATOR.createFromParcel. Every
 * field set on the way in is read back, and a language map that was never set comes back null.
 * Both tests take the same path through roundTrip.
 */
package com.torvador.modules.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** A quiz in progress is saved through a Parcel and must come back as it was left. */
// MainApp is not in the build yet, so the plain Application hosts this test.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserChoiceDataTest {

    /**
     * Parcel.obtain takes a parcel from the pool, and the finally block returns it with recycle
     * even if reading throws.
     */
    private static UserChoiceData roundTrip(UserChoiceData data) {
        Parcel parcel = Parcel.obtain();
        try {
            data.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data; rewinding to 0 lets the CREATOR
            // read from the start.
            parcel.setDataPosition(0);
            return UserChoiceData.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void answersPositionAndTimeSurviveTheParcel() {
        UserChoiceData data = new UserChoiceData();
        HashMap<String, UserChoiceData.Choice> answers = new HashMap<>();
        UserChoiceData.Choice choice = new UserChoiceData.Choice();
        // The answer saved under q7 carries option 2 and review flag 1; the asserts read both back
        // from the rebuilt map.
        choice.option = 2;
        choice.review = 1;
        answers.put("q7", choice);
        data.setList(answers);
        data.setLastQPos(6);
        data.setLastSection(1);
        data.setTimeleft(420);
        data.setFinished(true);
        HashMap<String, String> languages = new HashMap<>();
        languages.put("q7", "hi");
        // The language map is keyed by question id too, so q7 maps to hi here.
        data.setLanguagePerQuestion(languages);

        UserChoiceData back = roundTrip(data);

        assertEquals(2, back.getList().get("q7").option);
        assertEquals(1, back.getList().get("q7").review);
        assertEquals(6, back.getLastQPos());
        assertEquals(1, back.getLastSection());
        assertEquals(420, back.getTimeleft());
        assertTrue(back.isFinished());
        assertEquals("hi", back.getLanguagePerQuestion().get("q7"));
    }

    @Test
    public void aMissingLanguageMapStaysMissing() {
        UserChoiceData data = new UserChoiceData();
        // Only the position is set and the language map stays unset; reading back position 3 as
        // well shows the rest of the parcel still lines up after the absent map.
        data.setLastQPos(3);

        UserChoiceData back = roundTrip(data);

        assertNull(back.getLanguagePerQuestion());
        assertEquals(3, back.getLastQPos());
    }
}
