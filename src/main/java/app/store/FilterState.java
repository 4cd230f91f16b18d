/*
 * Mutable holder that pairs a filter label with its options, each option name mapped to whether it
 * is selected; LinkedHashMap keeps the options in insertion order.
 */
package app.store;

import java.util.LinkedHashMap;

public class FilterState {

    public String label;
    public LinkedHashMap<String, Boolean> selections;

    public LinkedHashMap<String, Boolean> getSelections() {
        return selections;
    }

    public String getLabel() {
        return label;
    }

    public void setSelections(LinkedHashMap<String, Boolean> selections) {
        this.selections = selections;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
