/*
 * Pairs an Overall with an array of Section results, the same shape as those two fields of
 * ViewResultData, which holds one.
 */
package com.torvador.modules.storefront.testanalysis.model;

import java.io.Serializable;

public class TopperInfo implements Serializable {
    private Overall overall;
    private Section[] sections;

    public Overall getOverall() {
        return overall;
    }

    public Section[] getSections() {
        return sections;
    }
}
