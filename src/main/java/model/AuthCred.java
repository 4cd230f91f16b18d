package model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the live-class player needs to reach its servers: the user's token, a count the player
 * starts with, and the live-class and chat base URLs. The six-argument form is the defaults
 * constructor: each set bit of the mask leaves that property at its default.
 */
public class AuthCred {
    private String token;
    private int count;
    private String liveClassUrl;
    private String chatUrl;

    public AuthCred(String token, int count, String liveClassUrl, String chatUrl) {
        this.token = token;
        this.count = count;
        this.liveClassUrl = liveClassUrl;
        this.chatUrl = chatUrl;
    }

    public AuthCred(String token, int count, String liveClassUrl, String chatUrl, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : token, (mask & 2) != 0 ? 0 : count,
                (mask & 4) != 0 ? null : liveClassUrl, (mask & 8) != 0 ? null : chatUrl);
    }

    public String getToken() {
        return token;
    }

    public int getCount() {
        return count;
    }

    public String getLiveClassUrl() {
        return liveClassUrl;
    }

    public String getChatUrl() {
        return chatUrl;
    }
}
