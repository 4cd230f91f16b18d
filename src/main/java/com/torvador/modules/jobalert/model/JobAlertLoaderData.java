/*
 * Marks a list entry that carries no job alert fields of its own. Its parcel form is empty in both
 * directions, and its source id uses the same "JA-" form as JobAlertData.
 */
package com.torvador.modules.jobalert.model;

import android.content.ContentValues;
import android.os.Parcel;

import com.torvador.modules.sync.BaseSyncData;

import quiz.ListItem;

public class JobAlertLoaderData extends BaseSyncData implements ListItem {
    @Override
    public ContentValues getContentValues() {
        // Returns null rather than a map, so this entry supplies no columns of its own.
        return null;
    }

    @Override
    public String getSourceId() {
        return "JA-"+getId();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A placeholder writes nothing, matching CREATOR which reads nothing.
    }

    public static final Creator<JobAlertLoaderData> CREATOR = new Creator<JobAlertLoaderData>() {
        @Override
        public JobAlertLoaderData createFromParcel(Parcel in) {
            return new JobAlertLoaderData();
        }

        @Override
        public JobAlertLoaderData[] newArray(int size) {
            return new JobAlertLoaderData[size];
        }
    };
}
