/*
 * Holds a user's rank, the total it is counted against, an overall storefront result and any
 * earned coin info, all filled from JSON keys. It is Serializable.
 */
package com.torvador.modules.quiz.rank.model;

import com.google.gson.annotations.SerializedName;
import com.torvador.modules.storefront.model.StorefrontOverallResult;

import quiz.QuizCoins;

import java.io.Serializable;

/**
 * Model class for storage rank info
 */

public class Rank implements Serializable {
    @SerializedName("rank")
    private int rank;
    @SerializedName("total")
    private int total;
    @SerializedName("overall")
    private StorefrontOverallResult storefrontOverAllResult;
    @SerializedName("earnedCoinInfo")
    private QuizCoins earnedCoinInfo;


    @Override
    public String toString() {
        // The base text is replaced as a whole when coin info is present. The replacement appends
        // the coin count and the first-quiz coin value after the same three fields.
        String rankInfo = "Rank{" +
                "rank=" + rank +
                ", total=" + total +
                ", storefrontOverAllResult=" + storefrontOverAllResult +
                '}';
        if(earnedCoinInfo != null){
            rankInfo = "Rank{" +
                    "rank=" + rank +
                    ", total=" + total +
                    ", storefrontOverAllResult=" + storefrontOverAllResult +
                    ", earnedCoins=" + earnedCoinInfo.getCoins() +
                    ", earnedFirstCoins=" + earnedCoinInfo.getFirstQuizCoin() +
                    '}';
        }
        return  rankInfo;
    }

    public int getRank() {
        return rank;
    }

    public int getTotal() {
        return total;
    }

}
