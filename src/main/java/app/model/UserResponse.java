/*
 * Gson model of a user reply: an int id, user info under "data", and a url; only user and url have
 * getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import com.torvador.modules.login.model.UserInfo;

public class UserResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("data")
    private UserInfo user;
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return this.url;
    }

    public UserInfo getUser() {
        return this.user;
    }
}
