package com.torvador.modules.timeline.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import hk.c_2;

import java.util.List;

public class TimeLineResponse extends ResponseMetadata {
	@c_2("data")
	private List<DataModel> list;

	public List<DataModel> getList() {
		return list;
	}

	@Override
	public String toString() {
		// Always returns an empty string, whatever the list holds.
		return "";
	}
}
