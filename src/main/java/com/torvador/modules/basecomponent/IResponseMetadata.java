/*
 * Describes a response by a success flag and a message; it is Serializable, and @Keep protects it
 * from code shrinking.
 */
package com.torvador.modules.basecomponent;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public interface IResponseMetadata extends Serializable{
    public String getResponseMessage();
    public boolean isSuccess();
}
