/*
 * The referrals answer: BaseResponse fields plus the ArrayList type ReferralAdapter takes.
 */
package app.main.core.models;

import java.util.ArrayList;

import app.model.BaseResponse;

public class ReferralListResponse extends BaseResponse {
    private ArrayList<Referral> referrals;

    public ArrayList<Referral> getReferrals() {
        return referrals;
    }
}
