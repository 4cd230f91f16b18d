package com.torvador.modules.magazine;

import static com.torvador.modules.article.ArticleListActivityTest.settle;
import static com.torvador.modules.article.ArticleListActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.modules.epubreader.EPubReaderActivity;
import com.torvador.modules.exam.model.ExamsComponentLists;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.home.HomeActivityStartTest;
import com.torvador.modules.magazine.model.MagazineHeaderData;
import com.torvador.utils.Utils;

import app.exam.ExamDataHelper;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The magazine list on the served issues, opened from home's study material tab; an issue opens in the reader. */
@RunWith(RobolectricTestRunner.class)
public class MagazineListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-MagazineListActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void homesStudyMaterialOpensTheServedIssuesAndOneOpensInTheReader() throws Exception {
        // The served exam list (its study materials), Banking in English chosen.
        ExamDataHelper.getInstance().examsComponentLists = (ExamsComponentLists) Utils.fromJson(new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/GET/b18/GlobalConfig/v3/exams/list")))).getString("data"), ExamsComponentLists.class);
        // The exam lists are indexed after being set and before an exam is chosen, so that
        // selectExam("BANK", "ENGLISH") picks from the indexed data.
        ExamDataHelper.getInstance().indexExamData();
        ExamDataHelper.getInstance().selectExam("BANK", "ENGLISH");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // waitForText returns the view showing that text, and the click is made on its parent
        // view.
        View tab = HomeActivityStartTest.waitForText(home, "Study material");
        ((View) tab.getParent()).performClick();
        View row = HomeActivityStartTest.waitForText(home, "Magazines");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The intent home started is passed on, together with the list's request path, the two
        // issue titles the served data should show, and the PDF path the first issue should fetch.
        listOpensReader(shadowOf(home).getNextStartedActivity(), "/api/magazines/magazinesList?",
                "Banking Monthly - December 2026", "Banking Monthly - November 2026", "/files/magazines/1001.pdf");
    }

    @Test
    public void aMonthsHeaderRowKeepsItsTitleThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new MagazineHeaderData("December 2026").writeToParcel(parcel, 0);
        // Rewinds to the start so that the read begins where the write began.
        parcel.setDataPosition(0);
        assertEquals("December 2026", MagazineHeaderData.CREATOR.createFromParcel(parcel).getTitle());
        // No bytes are left unread, so CREATOR consumed exactly what writeToParcel wrote.
        assertEquals(0, parcel.dataAvail());
    }

    /** The list shows both served titles; the first opens the reader under its title, which fetches its PDF from the stand-in. */
    public static void listOpensReader(Intent listIntent, String listPath, String first, String second, String pdf) throws Exception {
        // Builds the class the intent names, with that intent, so the helper can serve any list
        // screen its caller's intent starts.
        Activity list = Robolectric.buildActivity(Class.forName(listIntent.getComponent().getClassName()).asSubclass(Activity.class), listIntent).setup().get();
        View root = list.getWindow().getDecorView();
        // Waiting for the second title means the list has loaded past its first row.
        settle(() -> shown(root, second) != null);
        assertTrue(StandInServer.requests().contains("GET " + listPath));
        View row = shown(root, first);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent readerIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(EPubReaderActivity.class.getName(), readerIntent.getComponent().getClassName());
        EPubReaderActivity reader = Robolectric.buildActivity(EPubReaderActivity.class, readerIntent).setup().get();
        // requests() can throw the checked IOException, which a settle condition cannot, so it is
        // rethrown unchecked.
        settle(() -> {
            try {
                return StandInServer.requests().contains("GET " + pdf);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        // The whole request record is the failure message, which shows what was fetched instead.
        assertTrue(StandInServer.requests(), StandInServer.requests().contains("GET " + pdf));
        assertEquals(first, reader.getSupportActionBar().getTitle().toString());
    }
}
