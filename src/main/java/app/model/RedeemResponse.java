/*
 * The redeem answer; coins and amount are Integer rather than int, so callers must check for null
 * before unboxing them.
 */
package app.model;

public class RedeemResponse extends BaseResponse {
    private Integer coins;
    private Integer amount;
    private String currency;

    public Integer getCoins() {
        return coins;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
