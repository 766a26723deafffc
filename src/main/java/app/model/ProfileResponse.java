/*
 * The profile answer: coin count, amount with its currency, and payCoinLimit; the numbers are
 * plain ints, so they are never null.
 */
package app.model;

public class ProfileResponse extends BaseResponse {
    private int coins;
    private int amount;
    private String currency;
    private int payCoinLimit;

    public int getCoins() {
        return coins;
    }

    public int getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public int getPayCoinLimit() {
        return payCoinLimit;
    }
}
