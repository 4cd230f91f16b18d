// Stand-in for facebook-login's LoginManager (Facebook's sign-in, a service this build does not
// reach, so it is not rebuilt). A log-in hands the registered callback a new access token (the real
// AccessToken of facebook-core, with a random token and user id) for the permissions asked, at
// once, as the real one does when its login screen returns; nobody signs in at Facebook. It starts
// facebook-core (app id and client token: the package name) when the app has not, since that
// library's FacebookInitProvider sits in a manifest this build does not merge.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(activity.getPackageName());
            FacebookSdk.setClientToken(activity.getPackageName());
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        callback.onSuccess(new LoginResult(new AccessToken(UUID.randomUUID().toString(), FacebookSdk.getApplicationId(),
                UUID.randomUUID().toString(), permissions, null, null, null, null, null, null)));
    }
}
