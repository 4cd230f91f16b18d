/*
 * Pair of float coin amounts that Gson maps to and from the JSON keys coins and firstQuizCoin;
 * outside code sets them only through the constructor and reads them through the getters.
 */
package quiz;
import com.google.gson.annotations.SerializedName;

public class QuizCoins {
    @SerializedName("coins")
    private float coins;

    @SerializedName("firstQuizCoin")
    private float firstQuizCoin;

    public QuizCoins(float coins, float firstQuizCoin) {
        this.coins = coins;
        this.firstQuizCoin = firstQuizCoin;
    }

    public float getCoins() {
        return coins;
    }

    public float getFirstQuizCoin() {
        return firstQuizCoin;
    }
}
