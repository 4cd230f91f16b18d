package app.coin.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's coin balance as the attendance call returns it.
 */
public class UserCoinsInfo {

    @SerializedName("coins")
    private float coins;

    public float getCoins() {
        return coins;
    }
}
