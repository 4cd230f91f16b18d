package com.torvador.modules.capsule;

import static com.torvador.modules.article.ArticleListActivityTest.chooseExam;
import static com.torvador.modules.magazine.MagazineListActivityTest.listOpensReader;

import com.torvador.utils.IntentFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The power capsule list on the served capsules, opened with the intent IntentFactory builds for it; one opens in the reader. */
@RunWith(RobolectricTestRunner.class)
public class CapsuleListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-CapsuleListActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void listsTheServedCapsulesAndOneOpensInTheReader() throws Exception {
        chooseExam();
        listOpensReader(IntentFactory.createCapsuleListIntent(RuntimeEnvironment.getApplication()), "/api/capsules/capsulesList?",
                "Static GK capsule: rivers and dams", "Banking awareness capsule", "/files/capsules/1101.pdf");
    }
}
