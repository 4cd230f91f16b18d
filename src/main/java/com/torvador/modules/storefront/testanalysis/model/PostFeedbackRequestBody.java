/*
 * Builds the feedback payload for a test: package and mapping ids, star rating, free-text response
 * and selected ids, plus the device model and Android SDK level captured when the object is
 * constructed. The constructor calls getModel and getSdkVersion. These read android.os.Build
 * directly instead of returning stored fields. If that read throws, each logs the error and falls
 * back to null or -1. toString leaves out the two device fields.
 */
package com.torvador.modules.storefront.testanalysis.model;

import android.os.Build;

import com.torvador.app.AppConfig;

import app.logging.CrashLogger;

import java.io.Serializable;
import java.util.Arrays;

public class PostFeedbackRequestBody implements Serializable {

    private String packageId;

    private String mappingId;

    private int starRating;

    private String responseText;

    private String[] selectedIds;
    private String model;
    private int sdk;

    /**
     * The selectedIds array is stored as passed, not copied, so later changes the caller makes to
     * it show up in this body.
     */
    public PostFeedbackRequestBody(String packageId, String mappingId, int starRating, String responseText, String[] selectedIds) {
        this.sdk = getSdkVersion();
        this.model = getModel();
        this.packageId = packageId;
        this.mappingId = mappingId;
        this.starRating = starRating;
        this.responseText = responseText;
        this.selectedIds = selectedIds;
    }

    public String getModel() {
        try {
            return Build.MODEL;
        } catch (Throwable e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
            CrashLogger.getInstance().logError("TestFeedback", e);
        }
        return null;
    }

    public int getSdkVersion() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable e) {
            if (AppConfig.getInstance().isStrictMode()) {
                e.printStackTrace();
            }
            CrashLogger.getInstance().logError("TestFeedback", e);
        }
        return -1;
    }

    @Override
    public String toString() {
        return "PostFeedbackRequestBody{" +
                "packageId='" + packageId + '\'' +
                ", mappingId='" + mappingId + '\'' +
                ", starRating=" + starRating +
                ", responseText='" + responseText + '\'' +
                ", selectedIds=" + Arrays.toString(selectedIds) +
                '}';
    }

    public String getMappingId() {
        return mappingId;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getResponseText() {
        return responseText;
    }

    public String[] getSelectedIds() {
        return selectedIds;
    }

    public int getStarRating() {
        return starRating;
    }
}
