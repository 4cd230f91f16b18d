/*
 * Holds an instruction to open an activity, filled by Gson from the JSON keys "activityName" and
 * "intentExtras". Each extra is a type, key and value, all kept as strings. Both classes are
 * Serializable so an instruction can be passed whole, for example inside an Intent or Bundle.
 */
package com.torvador.modules.appalert.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityActionInstruction implements Serializable {

    @SerializedName("activityName")
    private String activityName;

    @SerializedName("intentExtras")
    private ArrayList<IntentExtra> intentExtras;

    public String getActivityName() {
        return activityName;
    }

    /**
     * Returns the stored list itself, not a copy; Gson leaves it null when the JSON has no
     * "intentExtras" key.
     */
    public ArrayList<IntentExtra> getIntentExtras() {
        return intentExtras;
    }

    @Override
    public String toString() {
        return "AppAlertPopupAction{" +
                "activityName='" + activityName + '\'' +
                ", intentExtras=" + intentExtras +
                '}';
    }


    /**
     * One extra as three raw strings; this class does no parsing of value according to type, so
     * any conversion is left to the code that reads it.
     */
    public static class IntentExtra implements Serializable {
        @SerializedName("type")
        private String type;

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "IntentExtra{" +
                    "type='" + type + '\'' +
                    ", key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

    }
}
