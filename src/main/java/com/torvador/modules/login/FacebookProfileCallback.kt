/*
 * Receives the result of a Facebook Graph profile request and, when a token was supplied, hands
 * the token, the profile JSON and then both together to static LoginActivity helpers.
 */
package com.torvador.modules.login

import com.facebook.AccessToken
import com.facebook.GraphRequest

import com.facebook.GraphResponse

import org.json.JSONObject

/**
 * Callback for the Facebook Graph profile request.
 */
class FacebookProfileCallback(
    private val token: AccessToken?,
    private val activity: LoginActivity
) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
        // With a null token the whole response is dropped; json itself may be null and is passed
        // on unchecked.
        if (token != null) {
            LoginActivity.setFbAccessToken(activity, token)
            LoginActivity.setFbUserJson(activity, json)
            LoginActivity.handleFbProfileStatic(activity, json, token)
        }
    }
}
