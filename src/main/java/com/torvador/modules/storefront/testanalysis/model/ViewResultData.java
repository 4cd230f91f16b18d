/*
 * Root of a test's result tree: toppers list, per-section and overall results, test averages, a
 * TopperInfo with the same overall-plus-sections shape, and coins earned. The nested model types
 * in this package are Serializable too, so the tree can be passed as one object. toString covers
 * every field except earnedCoinInfo, and Arrays.toString prints a null array as "null".
 */
package com.torvador.modules.storefront.testanalysis.model;

import quiz.QuizCoins;

import java.io.Serializable;
import java.util.Arrays;

public class ViewResultData implements Serializable {

    private Topper[] toppersList;

    private Section[] sections;

    private TestInfo testInfo;

    private TopperInfo topperInfo;

    private Overall overall;

    private QuizCoins earnedCoinInfo;

    @Override
    public String toString() {
        return "Data{" +
                "toppersList=" + Arrays.toString(toppersList) +
                ", sections=" + Arrays.toString(sections) +
                ", testInfo=" + testInfo +
                ", topperInfo=" + topperInfo +
                ", overall=" + overall +
                '}';
    }

    public QuizCoins getEarnedCoinInfo() {
        return earnedCoinInfo;
    }

    public Overall getOverall() {
        return overall;
    }

    public Section[] getSections() {
        return sections;
    }

    public TestInfo getTestInfo() {
        return testInfo;
    }

    public TopperInfo getTopperInfo() {
        return topperInfo;
    }

    public Topper[] getToppersList() {
        return toppersList;
    }

}
