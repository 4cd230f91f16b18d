package config;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of AppConfig's languageOptions, read by the index of a video's DRM provider id.
 */
public final class LanguageOption {

    @SerializedName("isExempt")
    private boolean isExempt;

    public boolean isExempt() {
        return isExempt;
    }
}
