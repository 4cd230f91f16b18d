/*
 * Holds a response's "data" array as DataModel items over the shared response metadata; toString
 * always returns an empty string.
 */
package com.torvador.modules.timeline.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeLineResponse extends ResponseMetadata {
	@SerializedName("data")
	private List<DataModel> list;

	public List<DataModel> getList() {
		return list;
	}

	@Override
	public String toString() {
		return "";
	}
}
