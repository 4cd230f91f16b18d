package com.paytm.pgsdk;

import android.os.Bundle;

/**
 * Stand-in for the Paytm PG SDK (not served by any registry here): the transaction callback, named as the app implements it: g(response),
 * a() no network, b(message, response) cancelled, c/e(message) client errors, d() back pressed,
 * f(code, message, url) page load error.
 */
public interface f_2 {

    void a();

    void b(String inErrorMessage, Bundle inResponse);

    void c(String message);

    void d();

    void e(String message);

    void f(int inErrorCode, String inErrorMessage, String inFailingUrl);

    void g(Bundle inResponse);
}
