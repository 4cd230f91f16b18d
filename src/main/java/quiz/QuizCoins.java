package quiz;

/**
 * Two float amounts fixed at construction; no setters exist.
 */
public class QuizCoins {
    @hk.c_2("coins")
    private float coins;

    @hk.c_2("firstQuizCoin")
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
