/*
 * Gson response wrapper that carries a SyviRixPlug under the "data" key, next to the inherited
 * response metadata.
 */
package com.torvador.modules.syvirix.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class ResponseSyviRixPlug extends ResponseMetadata {

  @SerializedName("data")
  private SyviRixPlug data;

  public SyviRixPlug getData() {
    return data;
  }

  @Override
  public String toString() {
    return "ResponseVideoPlug{" +
        "data=" + data +
        '}';
  }
}
