/*
 * Gson model for a purchasable entry: a QuizCoins value, numeric id, mapping id and package id
 * string, each read from its JSON key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import quiz.QuizCoins;

public class PurchaseItem {
    @SerializedName("coins")
    private QuizCoins coins;
    @SerializedName("id")
    public int id;
    @SerializedName("mappingId")
    public int mappingId;
    @SerializedName("packageId")
    public String packageId;
}
