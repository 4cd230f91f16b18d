package com.torvador.modules.login.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

public class ResponseMobileVerify extends ResponseMetadata {
    /**
     * MobileVerifyData is read from the "data" key of the response.
     */
    @c_2("data")
    private MobileVerifyData data;

    public MobileVerifyData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseMobileVerify{" +
                "data=" + data +
                '}';
    }
}
