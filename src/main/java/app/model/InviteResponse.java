/*
 * The invitedata answer: the user's referral code, a general share text, a separate Facebook share
 * text, and a list of information lines.
 */
package app.model;

import java.util.List;

public class InviteResponse extends BaseResponse {
    private String referralCode;
    private String shareText;
    private String facebookShareText;
    private List<String> infoLines;

    public String getReferralCode() {
        return referralCode;
    }

    public String getShareText() {
        return shareText;
    }

    public String getFacebookShareText() {
        return facebookShareText;
    }

    public List<String> getInfoLines() {
        return infoLines;
    }
}
