// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. An
// ad service is not rebuilt: no ad is ever served, every load reports "no fill" to its listener.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The targeting sent with an ad load. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    private final Map<String, String> customTargeting;

    AdRequest(Builder builder) {
        customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(builder.customTargeting));
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {
        final Map<String, String> customTargeting = new LinkedHashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
