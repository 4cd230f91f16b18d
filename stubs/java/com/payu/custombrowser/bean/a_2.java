package com.payu.custombrowser.bean;

/** Stand-in for the PayU custom browser SDK (not served by any registry here): a request's method (a), URL (c), body (e) and content type (h). */
public class a_2 {
    public String method;
    public String url;
    public String postData;
    public String contentType;

    public String a() {
        return method;
    }

    public String c() {
        return url;
    }

    public String e() {
        return postData;
    }

    public String h() {
        return contentType;
    }
}
