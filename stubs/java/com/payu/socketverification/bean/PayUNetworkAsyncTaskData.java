package com.payu.socketverification.bean;

/** Stand-in for the PayU socket-verification SDK (not served by any registry here): one request's method, URL, body and type. */
public class PayUNetworkAsyncTaskData {
    public String httpMethod;
    public String url;
    public String postData;
    public String contentType;

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
