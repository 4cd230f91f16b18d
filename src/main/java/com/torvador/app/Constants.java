/*
 * Holds fixed lookup values: a database transaction result enum, the default Language, the
 * manifest path, and two read-only collections filled by a static block, plus alias names for
 * those collections.
 */
package com.torvador.app;

import com.torvador.modules.exam.model.Language;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Constants {

    public enum DBTRANSACTION_TYPE {
        ABORTED,
        REPLACED,
        INSERTED
    }

    public static final Language defaultLanguage = new Language("ENGLISH", "English", "Hello");
    /**
     * Resolves to "/.examprep/examprep.manifest" wherever the separator is "/", as on Android.
     */
    public final static String manifestPath = File.separator + ".examprep" + File.separator + "examprep.manifest";
    public final static List<ContentType> contentTypes;
    public final static Set<String> supportedTags;
    public static String firstTimeLoginKey = "first_time_login";

    static {
        // Static initializers run in textual order, so this block fills both collections before
        // the aliases below copy them. The unmodifiable wrappers make any add or remove throw
        // UnsupportedOperationException.
        List<ContentType> tempList = new ArrayList<>(2);
        tempList.add(ContentType.MAGAZINES);
        tempList.add(ContentType.CAPSULES);
        contentTypes = Collections.unmodifiableList(tempList);

        Set<String> tempSet = new HashSet<>();
        tempSet.add("DAILY-QUIZZES");
        tempSet.add("CURRENT-AFFAIRS");
        tempSet.add("JOB-ALERTS");
        tempSet.add("QUIZZES");
        tempSet.add("MAGAZINES");
        tempSet.add("ARTICLES");
        tempSet.add("BOOKS");
        tempSet.add("VIDEOS");
        tempSet.add("WEB");
        tempSet.add("POWER-CAPSULES");
        tempSet.add("FIXED-PERIOD-MOCK");
        supportedTags = Collections.unmodifiableSet(tempSet);
    }

    /** The names the settings and the material card read contentTypes and supportedTags by. */
    public final static List<ContentType> CONTENT_TYPES = contentTypes;
    public final static Set<String> SUPPORTED_MATERIAL_IDS = supportedTags;
}
