/*
 * Gson fills data from the response's "data" array of coin transactions. It stays null if the key
 * is absent.
 */
package com.torvador.modules.coin.pojo;

import app.coin.model.CoinTransaction;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CointHistoryResponse extends ResponseMetadata {
	
	@SerializedName("data")
	private ArrayList<CoinTransaction> data;

	public ArrayList<CoinTransaction> getData() {
		return data;
	}
}
