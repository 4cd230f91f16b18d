package com.torvador.modules.coin.pojo;

import app.coin.model.UserCoinsInfo;

import com.torvador.modules.basecomponent.ResponseMetadata;

import json.JsonKey;

/**
 * Holds the "data" object; metadata fields come from ResponseMetadata.
 */
public class AttendanceResponse extends ResponseMetadata {

	@JsonKey("data")
	private UserCoinsInfo data;

	public UserCoinsInfo getData() {
		return data;
	}
}
