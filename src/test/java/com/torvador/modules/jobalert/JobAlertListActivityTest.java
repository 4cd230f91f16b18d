package com.torvador.modules.jobalert;

import static com.torvador.modules.article.ArticleListActivityTest.chooseExam;
import static com.torvador.modules.article.ArticleListActivityTest.listOpensDetail;

import com.torvador.utils.IntentFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The job alert list and detail screens on the served alerts, opened with the intents the app builds for them. */
@RunWith(RobolectricTestRunner.class)
public class JobAlertListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-JobAlertListActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void listsTheServedAlertsAndOneOpensWithItsText() throws Exception {
        chooseExam();
        listOpensDetail(IntentFactory.createJobAlertListIntent(RuntimeEnvironment.getApplication()), "Job alerts", JobAlertDetailActivity.class,
                "/api/jobalerts/list?", "Clerk recruitment 2026: 4,500 posts announced", "Probationary officer prelims admit card out",
                "/files/jobalerts/801.html", "Applications are taken online from 5 January to 25 January.");
    }
}
