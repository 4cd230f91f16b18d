package com.torvador.modules.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvador.modules.onboarding.OnBoardingChooseExamAndLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher opens and, with no exam chosen yet, hands over to the exam choice. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityStartTest {

    @Test
    public void launcherWithoutExamOpensExamChoice() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OnBoardingChooseExamAndLanguageActivity.class.getName(), next.getComponent().getClassName());
    }
}
