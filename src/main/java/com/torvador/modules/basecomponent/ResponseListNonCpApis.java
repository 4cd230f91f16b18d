/*
 * A plain list that also acts as a response: isSuccess always returns true and getResponseMessage
 * always returns null.
 */
package com.torvador.modules.basecomponent;

import java.util.ArrayList;

public class ResponseListNonCpApis<T> extends ArrayList<T> implements IResponseMetadata {
    @Override
    public boolean isSuccess() {
        return true;
    }
    @Override
    public String getResponseMessage(){
        return null;
    }
}
