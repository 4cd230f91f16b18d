/*
 * Holds nine groups of string-to-string maps parsed from JSON and makes them Parcelable. Rather
 * than writing each map field by field, writeToParcel packs all nine into one Bundle under the
 * same keys as the JSON names, and the Parcel constructor pulls them back out by those keys. Order
 * inside the Bundle therefore does not matter, but the key strings in the two methods must match.
 * LinkedHashMap keeps insertion order when iterated, and Java serialization preserves that order
 * across the parcel.
 */
package com.torvador.modules.nativestore.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class FacetsData implements Parcelable {

    @SerializedName("courses")
    private LinkedHashMap<String, String> courses;

    @SerializedName("languages")
    private LinkedHashMap<String, String> languages;

    @SerializedName("subjects")
    private LinkedHashMap<String, String> subjects;

    @SerializedName("examTypes")
    private LinkedHashMap<String, String> examTypes;

    @SerializedName("categories")
    private LinkedHashMap<String, String> categories;

    @SerializedName("faculties")
    private LinkedHashMap<String, String> faculties;

    @SerializedName("tags")
    private LinkedHashMap<String, String> tags;

    @SerializedName("topics")
    private LinkedHashMap<String, String> topics;

    @SerializedName("time")
    private LinkedHashMap<String, String> time;

    /**
     * Each map is read back with getSerializable and an unchecked cast, and a map that was null
     * when written comes back as null. The braces only scope each assignment and add no behaviour.
     */
    public FacetsData(Parcel in) {
        Bundle bundle = in.readBundle();
        {
            // The cast relies on writeToParcel having stored a LinkedHashMap under this key. Any
            // other type stored here would throw ClassCastException.
            this.courses = (LinkedHashMap<String, String>) bundle.getSerializable("courses");
        }
        {
            this.languages = (LinkedHashMap<String, String>) bundle.getSerializable("languages");
        }
        {
            this.subjects = (LinkedHashMap<String, String>) bundle.getSerializable("subjects");
        }
        {
            this.examTypes = (LinkedHashMap<String, String>) bundle.getSerializable("examTypes");
        }
        {
            this.categories = (LinkedHashMap<String, String>) bundle.getSerializable("categories");
        }
        {
            this.faculties = (LinkedHashMap<String, String>) bundle.getSerializable("faculties");
        }
        {
            this.tags = (LinkedHashMap<String, String>) bundle.getSerializable("tags");
        }
        {
            this.topics = (LinkedHashMap<String, String>) bundle.getSerializable("topics");
        }
        {
            this.time = (LinkedHashMap<String, String>) bundle.getSerializable("time");
        }
    }

    public static final Creator<FacetsData> CREATOR = new Creator<FacetsData>() {
        @Override
        public FacetsData createFromParcel(Parcel in) {
            return new FacetsData(in);
        }

        @Override
        public FacetsData[] newArray(int size) {
            return new FacetsData[size];
        }
    };

    public LinkedHashMap<String, String> getCategories() {
        return categories;
    }

    public LinkedHashMap<String, String> getCourses() {
        return courses;
    }

    public LinkedHashMap<String, String> getExamTypes() {
        return examTypes;
    }

    public LinkedHashMap<String, String> getFaculties() {
        return faculties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // putSerializable stores each whole map, entries in order. The keys must match the ones
        // the Parcel constructor reads. tags is read from the field directly rather than through a
        // getter.
        Bundle bundle = new Bundle();
        bundle.putSerializable("courses", getCourses());
        bundle.putSerializable("languages", getLanguages());
        bundle.putSerializable("subjects", getSubjects());
        bundle.putSerializable("examTypes", getExamTypes());
        bundle.putSerializable("categories", getCategories());
        bundle.putSerializable("faculties", getFaculties());
        bundle.putSerializable("tags", tags);
        bundle.putSerializable("topics", getTopics());
        bundle.putSerializable("time", getTime());
        // The Bundle is the only thing written, so the Parcel constructor reads exactly one Bundle
        // back.
        dest.writeBundle(bundle);
    }

    public FacetsData() {
    }

    public LinkedHashMap<String, String> getLanguages() {
        return languages;
    }

    public LinkedHashMap<String, String> getSubjects() {
        return subjects;
    }

    public LinkedHashMap<String, String> getTime() {
        return time;
    }

    public LinkedHashMap<String, String> getTopics() {
        return topics;
    }

    /**
     * Replaces the map as a whole, and the new map is what a later writeToParcel stores.
     */
    public void setExamTypes(LinkedHashMap<String, String> examTypes) {
        this.examTypes = examTypes;
    }

    public void setTopics(LinkedHashMap<String, String> topics) {
        this.topics = topics;
    }
}
