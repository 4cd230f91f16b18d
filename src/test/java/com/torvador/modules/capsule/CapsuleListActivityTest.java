/*
 * Runs the capsule list through the shared list-to-reader path and checks that a day's header row
 * survives a Parcel round trip. chooseExam runs first so that a served exam is selected before the
 * list screen is built.
 */
package com.torvador.modules.capsule;

import static com.torvador.modules.article.ArticleListActivityTest.chooseExam;
import static com.torvador.modules.magazine.MagazineListActivityTest.listOpensReader;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.torvador.modules.capsule.model.CapsuleHeaderData;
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
        // The list request path ends in "?" because the check is a substring match on the recorded
        // request line, so any query after it passes.
        listOpensReader(IntentFactory.createCapsuleListIntent(RuntimeEnvironment.getApplication()), "/api/capsules/capsulesList?",
                "Static GK capsule: rivers and dams", "Banking awareness capsule", "/files/capsules/1101.pdf");
    }

    @Test
    public void aDaysHeaderRowKeepsItsTitleThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new CapsuleHeaderData("17 Dec 2026").writeToParcel(parcel, 0);
        // Rewinding to position zero lets createFromParcel read from the start of what
        // writeToParcel wrote.
        parcel.setDataPosition(0);
        assertEquals("17 Dec 2026", CapsuleHeaderData.CREATOR.createFromParcel(parcel).getTitle());
        // Zero bytes left means the reader consumed exactly what the writer wrote, so their field
        // order and count agree.
        assertEquals(0, parcel.dataAvail());
    }
}
