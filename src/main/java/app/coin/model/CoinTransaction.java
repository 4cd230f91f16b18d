package app.coin.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the coin transaction log: what the coins were for, how many (negative when spent),
 * and when.
 */
public class CoinTransaction {

    @SerializedName("description")
    private String description;

    @SerializedName("coins")
    private float coins;

    @SerializedName("createdAt")
    private long createdAt;

    public String getDescription() {
        return description;
    }

    public float getCoins() {
        return coins;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
