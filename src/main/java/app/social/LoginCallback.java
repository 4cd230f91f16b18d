/*
 * Declares the callbacks a caller implements to get results of sharing a post, either success or
 * failure, the login token outcome, and a graph request that carries a JSONObject response and a
 * Facebook AccessToken.
 */
package app.social;

import com.facebook.AccessToken;

import org.json.JSONObject;

public interface LoginCallback {

    void onPostShared(String successMessage, String shareID, String name, boolean isCompleted);
    void onPostShareFailed(String errorMessage, String shareID, String name, String phoneNumber, String img, String inputText, boolean isGroup);

    void onLoginResult(String token, boolean isStartAPI, boolean isLogout);

    void onGraphRequest(String id, String firstName, String middleName, JSONObject response, AccessToken accessToken, String email);
}
