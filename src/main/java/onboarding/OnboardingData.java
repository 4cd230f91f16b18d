/*
 * Holds two fixed lists of onboarding pager pages, each with four PagerItem entries that pair an
 * image with a title and a caption string. Both lists are built once in the static initializer and
 * returned as-is by the getters. The second set reuses title1 and caption1 on its first page with
 * a different image, and its later captions are offset by one from their titles, such as title5
 * with caption6.
 */
package onboarding;

import com.torvador.app.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class OnboardingData {
    public static final List<PagerItem> onboardingPagesFirst;
    public static final List<PagerItem> onboardingPagesSecond;

    static {
        List<PagerItem> firstPages;
        List<PagerItem> secondPages;
        firstPages = CollectionsKt.listOf(new PagerItem[]{new PagerItem(R.drawable.ic_usp, R.string.onboarding_title1, R.string.caption1), new PagerItem(R.drawable.top_2, R.string.onboarding_title2, R.string.caption2), new PagerItem(R.drawable.top_3, R.string.onboarding_title3, R.string.caption3), new PagerItem(R.drawable.top_4, R.string.onboarding_title4, R.string.caption4)});
        onboardingPagesFirst = firstPages;
        secondPages = CollectionsKt.listOf(new PagerItem[]{new PagerItem(R.drawable.top_1, R.string.onboarding_title1, R.string.caption1), new PagerItem(R.drawable.top_5, R.string.onboarding_title5, R.string.caption6), new PagerItem(R.drawable.top_6, R.string.onboarding_title6, R.string.caption7), new PagerItem(R.drawable.top_7, R.string.onboarding_title7, R.string.caption8)});
        onboardingPagesSecond = secondPages;
    }

    public static final List<PagerItem> getOnboardingPagesFirst() {
        return onboardingPagesFirst;
    }

    public static final List<PagerItem> getOnboardingPagesSecond() {
        return onboardingPagesSecond;
    }
}
