// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. An
// ad service is not rebuilt: no ad is ever served, every load reports "no fill" to its listener.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    @Override
    public String toString() {
        return "LoadAdError(" + getCode() + ", " + getMessage() + ")";
    }
}
