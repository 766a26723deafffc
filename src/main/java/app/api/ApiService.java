/*
 * Declares the backend's form-encoded POST endpoints for Retrofit, which builds the implementation
 * from ApiClient's shared client; each method returns a Call that callers enqueue to get the
 * answer on a callback. Login sends the Google account's email and name with the stored adverId
 * and returns the userId and security token that every later call sends back, along with the
 * version name and code stored at launch. Every answer type extends BaseResponse, so callers check
 * its status before reading the rest.
 */
package app.api;

import app.main.core.models.ReferralListResponse;
import app.main.core.models.RewardResponse;
import app.model.InviteResponse;
import app.model.LoginResponse;
import app.model.NotificationsResponse;
import app.model.OfferResponse;
import app.model.OffersResponse;
import app.model.ProfileResponse;
import app.model.RedeemResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's endpoints, relative to ApiClient's base URL. Every call but login carries the
 * user's id and security token and the app's version.
 */
public interface ApiService {

    /**
     * The only call made before any userId or token exists; its LoginResponse supplies both.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> login(@Field("email") String email, @Field("name") String name,
                              @Field("adverId") String adverId,
                              @Field("applicationversion") String applicationversion,
                              @Field("applicationversioncode") Integer applicationversioncode);

    /**
     * Answers with the user's coins, amount, currency and payCoinLimit.
     */
    @FormUrlEncoded
    @POST("profile")
    Call<ProfileResponse> profile(@Field("userId") Integer userId, @Field("securitytoken") String securitytoken,
                                  @Field("applicationversion") String applicationversion,
                                  @Field("applicationversioncode") Integer applicationversioncode);

    /**
     * coins, multiplier and tag describe the reward being claimed; the answer carries a coins
     * value.
     */
    @FormUrlEncoded
    @POST("claimreward")
    Call<RewardResponse> claimReward(@Field("userId") Integer userId, @Field("securitytoken") String securitytoken,
                                     @Field("applicationversion") String applicationversion,
                                     @Field("applicationversioncode") Integer applicationversioncode,
                                     @Field("coins") int coins, @Field("multiplier") int multiplier,
                                     @Field("tag") String tag);

    /**
     * amount and remark are sent as the same strings the payout list shows; the answer's coins and
     * amount are Integer, so they can come back null.
     */
    @FormUrlEncoded
    @POST("redeem")
    Call<RedeemResponse> redeem(@Field("userId") Integer userId, @Field("securitytoken") String securitytoken,
                                @Field("applicationversion") String applicationversion,
                                @Field("applicationversioncode") Integer applicationversioncode,
                                @Field("paytmNumber") String paytmNumber, @Field("email") String email,
                                @Field("amount") String amount, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("invitedata")
    Call<InviteResponse> getInviteData(@Field("userId") Integer userId, @Field("securitytoken") String securitytoken,
                                       @Field("applicationversion") String applicationversion,
                                       @Field("applicationversioncode") Integer applicationversioncode);

    @FormUrlEncoded
    @POST("referrals")
    Call<ReferralListResponse> getReferrals(@Field("userId") Integer userId, @Field("securitytoken") String securitytoken,
                                            @Field("applicationversion") String applicationversion,
                                            @Field("applicationversioncode") Integer applicationversioncode);

    @FormUrlEncoded
    @POST("notifications")
    Call<NotificationsResponse> getNotifications(@Field("userId") Integer userId, @Field("securitytoken") String securitytoken,
                                                 @Field("applicationversion") String applicationversion,
                                                 @Field("applicationversioncode") Integer applicationversioncode);

    @FormUrlEncoded
    @POST("offers")
    Call<OffersResponse> offers(@Field("userId") Integer userId, @Field("securitytoken") String securitytoken,
                                @Field("applicationversion") String applicationversion,
                                @Field("applicationversioncode") Integer applicationversioncode);

    /**
     * offerId is an Offer's id from the offers call; the answer holds that offer's url.
     */
    @FormUrlEncoded
    @POST("offer")
    Call<OfferResponse> offer(@Field("userId") Integer userId, @Field("securitytoken") String securitytoken,
                              @Field("applicationversion") String applicationversion,
                              @Field("applicationversioncode") Integer applicationversioncode,
                              @Field("offerId") int offerId);
}
