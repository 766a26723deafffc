/*
 * The claimReward answer: BaseResponse status and message plus a coins count.
 */
package app.main.core.models;

import app.model.BaseResponse;

public class RewardResponse extends BaseResponse {
    private int coins;

    public int getCoins() {
        return coins;
    }
}
