/*
 * Gson fills data from the response's "data" object. The other fields come from ResponseMetadata.
 */
package com.torvador.modules.coin.pojo;

import app.coin.model.UserCoinsInfo;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

public class AttendanceResponse extends ResponseMetadata {

	@SerializedName("data")
	private UserCoinsInfo data;

	public UserCoinsInfo getData() {
		return data;
	}
}
