package com.torvador.modules.appalert.model;

import hk.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain holder for an activity name and its intent extras. The getters hand back the stored fields
 * themselves, so the list is shared with callers, and both fields may be null.
 */
public class ActivityActionInstruction implements Serializable {

    @c_2("activityName")
    private String activityName;

    @c_2("intentExtras")
    private ArrayList<IntentExtra> intentExtras;

    public String getActivityName() {
        return activityName;
    }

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
     * One extra, held as three strings. The value stays a string whatever type says.
     */
    public static class IntentExtra implements Serializable {
        @c_2("type")
        private String type;

        @c_2("key")
        private String key;

        @c_2("value")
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
