/*
 * Checks that a site link and an install share link, each given to HomeActivity as a VIEW intent,
 * end up starting FixedMockListActivity with the mapping id they carry. opens stores the exam list
 * and selects an exam, then builds home twice. The first home must start HomeActivity again with a
 * routed intent, and the second, built from that intent, starts the target screen. StandInServer
 * is started once for the class with a request log and the stubs directory.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.exam.ExamDataHelper;

import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivityTest;
import com.torvador.modules.quiz.list.FixedMockListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A site link and an app share link, handed to home, open the mock tests they name. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-DeepLinkHandlerTest.txt", "stubs/server/data");
    }

    static Intent opens(String link) {
        // Exams are stored and one is selected before home is built, so home finds a selected exam
        // as it sets up.
        OnBoardingChooseExamAndLanguageActivityTest.storeExams();
        ExamDataHelper.getInstance().selectExam("BANK", "ENGLISH");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, view).setup().get();
        // The first pass must not jump straight to the target: it routes back to HomeActivity, and
        // that is asserted before the second pass.
        Intent routed = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), routed.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, routed).setup().get();
        // Returns the intent the second home started; if it started none this is null and the
        // caller's getComponent fails.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void siteLinkAndShareLinkOpenTheirMockTests() {
        // EVENTS with 501 builds a site URL; the mapping id must come back as the same string
        // extra.
        Intent mocks = opens(DeepLinkHandler.buildWebUrl("EVENTS", "501"));
        assertEquals(FixedMockListActivity.class.getName(), mocks.getComponent().getClassName());
        assertEquals("501", mocks.getStringExtra("mappingId"));

        String share = DeepLinkHandler.buildInstallLink("EVENTS", "502");
        // The share link puts type and id together as one link parameter after the site URL's
        // install path, for example install?link=EVENTS/502.
        assertEquals(EnvironmentManager.getSiteUrl() + "install?link=EVENTS/502", share);
        mocks = opens(share);
        assertEquals(FixedMockListActivity.class.getName(), mocks.getComponent().getClassName());
        assertEquals("502", mocks.getStringExtra("mappingId"));
    }
}
