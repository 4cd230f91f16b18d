package com.torvador.modules.syvirix.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

/**
 * Wrapper whose data field holds the plug. getData returns null when no data was set.
 */
public class ResponseSyviRixPlug extends ResponseMetadata {

  @c_2("data")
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
