// Stand-in for facebook-common's FacebookCallback, the answer of Facebook's sign-in (see
// com.facebook.login.LoginManager): only the success that the stand-in sign-in gives.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
}
