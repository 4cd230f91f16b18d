/*
 * Round-trips a question's arguments Bundle through a Parcel, the way saved fragment arguments
 * come back. It then lets initArguments fill a QuizQuestionArgsVariantB and checks every value,
 * including the fill-in answer, review mark and time inside the parcelable choice.
 */
package quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import base.QuestionArgumentsKt;
import com.torvador.modules.quiz.UserChoiceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A fill-in-the-blank question reopened from its saved arguments shows the answer left in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuizQuestionArgsTest {

    @Test
    public void savedArgumentsBringBackTheAnswerAndTheScreenState() {
        UserChoiceData.StorefrontChoice choice = new UserChoiceData.StorefrontChoice();
        choice.fitbAns = "42";
        choice.review = 1;
        choice.timeTaken = 9000L;
        // The keys that the question fragments' newInstance writes.
        Bundle args = new Bundle();
        args.putString("INTENT_QUIZ_MAPPING_ID", "map-7");
        args.putBoolean("in_q_is_res", true);
        args.putInt("in_q_no", 4);
        args.putParcelable("in_user_choice", choice);
        args.putString("in_ques_level", "hard");
        args.putBoolean("INTENT_IS_CALCULATOR", true);

        Parcel parcel = Parcel.obtain();
        Bundle saved;
        try {
            parcel.writeBundle(args);
            // Rewinds to the start, so reading begins where the bundle was written.
            parcel.setDataPosition(0);
            // The test's class loader lets the parcelable choice inside be rebuilt on reading.
            saved = parcel.readBundle(getClass().getClassLoader());
        } finally {
            // Recycled in finally, so the parcel goes back to the pool even if writing or reading
            // throws.
            parcel.recycle();
        }

        // saved is a new Bundle, not args, so the values checked below are the ones read back from
        // the parcel.
        QuizQuestionArgsVariantB viewModel = new QuizQuestionArgsVariantB();
        QuestionArgumentsKt.initArguments(viewModel, saved);

        assertEquals("map-7", viewModel.getMappingId());
        assertTrue(viewModel.isResponse());
        assertEquals(4, viewModel.getQuestionNo());
        assertEquals("hard", viewModel.getQuestionLevel());
        assertTrue(viewModel.isCalculator());
        assertEquals("42", viewModel.getUserChoice().fitbAns);
        assertEquals(1, viewModel.getUserChoice().review);
        assertEquals(9000L, viewModel.getUserChoice().timeTaken);
    }
}
