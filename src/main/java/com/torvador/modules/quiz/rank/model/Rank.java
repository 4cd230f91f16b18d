package com.torvador.modules.quiz.rank.model;

import com.torvador.modules.storefront.model.StorefrontOverallResult;

import hk.c_2;

import quiz.QuizCoins;

import java.io.Serializable;

/**
 * Model class for storage rank info
 */

public class Rank implements Serializable {
    @c_2("rank")
    private int rank;
    @c_2("total")
    private int total;
    /**
     * Filled from the JSON key "overall".
     */
    @c_2("overall")
    private StorefrontOverallResult storefrontOverAllResult;
    @c_2("earnedCoinInfo")
    private QuizCoins earnedCoinInfo;


    /**
     * Coin values are appended only when earnedCoinInfo is present, so a null coin object is never
     * dereferenced.
     */
    @Override
    public String toString() {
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
