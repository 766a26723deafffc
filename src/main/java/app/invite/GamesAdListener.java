/*
 * Handles the close of a rewarded AppLovin ad shown by GamesFragment. On close it preloads the
 * next ad and reads the user id, security token and app version from PrefsHelper. It then sends
 * claimReward with the coins, multiplier and tag given at construction. While the request runs it
 * shows a blocking progress dialog on the fragment, and GamesRewardCallback takes that dialog down
 * and shows the result.
 */
package app.invite;

import android.app.ProgressDialog;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.welbero.android.R;

import app.api.ApiService;
import app.main.core.models.RewardResponse;
import app.main.core.utils.PrefsHelper;
import app.network.ApiClient;

import retrofit2.Call;

public class GamesAdListener implements AppLovinAdDisplayListener {
    /**
     * Reward key passed as the last claimReward argument, for example "TapToGetCoin". It is
     * separate from fragment.tag, which only labels log lines.
     */
    public final String tag;
    public final int coins;
    public final int multiplier;
    /**
     * Title for the result dialog, handed on to GamesRewardCallback.
     */
    public final String rewardName;
    public final GamesFragment fragment;

    public GamesAdListener(GamesFragment fragment, String tag, int coins, int multiplier, String rewardName) {
        this.fragment = fragment;
        this.tag = tag;
        this.coins = coins;
        this.multiplier = multiplier;
        this.rewardName = rewardName;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Log.e(fragment.tag, "adDisplayed: hello3");

    }

    @Override
    public void adHidden(AppLovinAd ad) {

        // Loading the next ad right away lets a later tap find isAdReadyToDisplay true.
        fragment.rewardedAd.preload(null);
        Log.e(fragment.tag, "adHidden: " + tag + " " + coins + " " + multiplier);

        // Claim the reward on the server once the ad has been closed
        Integer userID = PrefsHelper.getInt(fragment.activity, "userId", 0);
        String securitytoken = PrefsHelper.getString(fragment.activity, "securitytoken", "");
        String applicationversion = PrefsHelper.getString(fragment.activity, "versionName", "");
        Integer applicationversioncode = PrefsHelper.getInt(fragment.activity, "versionCode", 0);

        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<RewardResponse> call = service.claimReward(userID, securitytoken, applicationversion, applicationversioncode, coins, multiplier, tag);

        // The dialog is stored on the fragment so the callback and the fragment's lifecycle hooks
        // can dismiss it. Because setCancelable(false) blocks Back, hideProgressDialog is the only
        // way it closes. The request is queued even when the activity is finishing.
        if (!fragment.activity.isFinishing()) {
            fragment.progressDialog = new ProgressDialog(fragment.activity);
            fragment.progressDialog.setMessage(fragment.getString(R.string.loadingwait));
            fragment.progressDialog.show();
            fragment.progressDialog.setCancelable(false);
        }
        call.enqueue(new GamesRewardCallback(fragment, rewardName));

    }
}
