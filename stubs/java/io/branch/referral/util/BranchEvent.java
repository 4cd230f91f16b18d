package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Branch SDK's event (no server here): collects the event's name, values and
 * custom data, and logEvent writes them to the device log under the tag "BranchEvent".
 */
public class BranchEvent {

    private final String name;
    private final Map<String, Object> data = new LinkedHashMap<>();

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this.name = event.name();
    }

    public BranchEvent addCustomDataProperty(String key, String value) {
        data.put(key, value);
        return this;
    }

    public BranchEvent setCurrency(CurrencyType currency) {
        data.put("currency", currency.name());
        return this;
    }

    public BranchEvent setRevenue(double revenue) {
        data.put("revenue", revenue);
        return this;
    }

    public BranchEvent setTransactionID(String transactionId) {
        data.put("transaction_id", transactionId);
        return this;
    }

    public BranchEvent setDescription(String description) {
        data.put("description", description);
        return this;
    }

    public BranchEvent setSearchQuery(String query) {
        data.put("search_query", query);
        return this;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public boolean logEvent(Context context) {
        Log.i("BranchEvent", name + " " + data);
        return true;
    }
}
