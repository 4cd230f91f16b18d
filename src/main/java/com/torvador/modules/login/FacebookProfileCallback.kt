package com.torvador.modules.login

import com.facebook.AccessToken
import com.facebook.GraphRequest

import f7.b0_2

import org.json.JSONObject

/**
 * Callback for the Facebook Graph profile request.
 */
class FacebookProfileCallback(
    private val token: AccessToken?,
    private val activity: LoginActivity
) : GraphRequest.d_2 {
    override fun a(json: JSONObject?, response: b0_2?) {
        // A null token stores nothing and skips the profile handling. The token is saved before
        // the user JSON and the profile handler run.
        if (token != null) {
            LoginActivity.setFbAccessToken(activity, token)
            LoginActivity.setFbUserJson(activity, json)
            LoginActivity.handleFbProfileStatic(activity, json, token)
        }
    }
}
