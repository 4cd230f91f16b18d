/*
 * Tests that HomeActivity opens the tab named by the source_screen extra, follows the deep link
 * extras, and keeps the user's tab when it is recreated. open() builds ExamDataHelper's exam list
 * from JSON holding one exam and one language, indexes it, selects that pair, saves the locale,
 * and only then builds the activity, so the launcher has an exam to start on. After setup, the
 * main looper is idled so that posted work such as tab switches and started activities is done
 * before the asserts run.
 */
package com.torvador.modules.home;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.quiz.list.FixedMockListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.exam.ExamDataHelper;
import com.torvador.modules.exam.model.ExamsComponentLists;
import com.torvador.utils.Utils;

/** With an exam chosen (saved as the exam choice screen saves it) the launcher opens the tab and the deep link its starter asks for. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTabsTest {

    static HomeActivity open(Intent intent) {
        // The exam list as the server sends it, then the choice the exam screen makes from it.
        ExamDataHelper exams = ExamDataHelper.getInstance();
        // The keys are the model's serialized names. This gives one exam with id "1", tied to
        // language "1", one language with locale "en", and empty other lists.
        exams.examsComponentLists = (ExamsComponentLists) Utils.fromJson("{\"exl\":[{\"id\":\"1\",\"dpn\":\"Exam\","
                + "\"lni\":\"1\"}],\"lnl\":[{\"id\":\"1\",\"dpn\":\"English\",\"loc\":\"en\"}],\"mtl\":[],\"sbl\":[],\"ypl\":[]}", ExamsComponentLists.class);
        // The list is indexed before the choice is made from its ids.
        exams.indexExamData();
        exams.selectExam("1", "1");
        MainApp.getInstance().saveString("pref_selected_language_locale", "en");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Lets the tab switch and the deep link's activity start run before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void storeStarterAndFixedMockLinkOpenTheirScreens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("source_screen", HomeActivity.SOURCE_STORE)
                .putExtra("deeplink_type", "fixed_mock").putExtra("mappingId", "42");
        HomeActivity home = open(intent);
        assertEquals("store", home.getCurrentTabName());
        // Starting on the store tab leaves the home tabs fragment uncreated.
        assertNull(home.homeTabsFragment);
        assertEquals(R.id.navigation_store, home.getBottomNavigation().getSelectedItemId());
        // The fixed_mock deep link starts the mock list screen and carries mappingId "42" over.
        Intent mocks = shadowOf(home).getNextStartedActivity();
        assertEquals(FixedMockListActivity.class.getName(), mocks.getComponent().getClassName());
        assertEquals("42", mocks.getStringExtra("mappingId"));
    }

    @Test
    public void theTabTheUserChoseStaysWhenTheScreenIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("source_screen", HomeActivity.SOURCE_STORE);
        HomeActivity home = open(intent);
        home.getBottomNavigation().setSelectedItemId(R.id.navigation_community);
        shadowOf(Looper.getMainLooper()).idle();
        Bundle saved = new Bundle();
        // The state is saved by hand and passed to setup(saved). The intent still asks for the
        // store tab, so seeing doubts after recreation shows that the saved tab wins over the
        // intent.
        home.onSaveInstanceState(saved);

        HomeActivity recreated = Robolectric.buildActivity(HomeActivity.class, intent).setup(saved).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("doubts", recreated.getCurrentTabName());
        assertEquals(R.id.navigation_community, recreated.getBottomNavigation().getSelectedItemId());
    }
}
