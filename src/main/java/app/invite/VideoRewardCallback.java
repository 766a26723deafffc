/*
 * Receives the claimReward reply started by VideoAdListener. It always closes the fragment's
 * progress dialog first. Only an HTTP success with body status 200 produces a non-cancelable
 * dialog carrying the server message, and its OK button credits the returned coins through
 * VideoCoinsDialogClick. Other statuses show nothing, and a network failure is only logged.
 */
package app.invite;

import android.app.AlertDialog;
import android.util.Log;

import app.main.core.models.RewardResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoRewardCallback implements Callback<RewardResponse> {
    public final String title;
    public final VideosFragment fragment;

    public VideoRewardCallback(VideosFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onResponse(Call<RewardResponse> call, Response<RewardResponse> response) {
        fragment.hideProgressDialog();
        if (response.isSuccessful() && response.body().getStatus() == 200) {
            String message = response.body().getMessage();
            // The balance is credited with the server's coins value, not with the number the tile
            // sent.
            int coins = response.body().getCoins();
            if (fragment.activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                builder.setPositiveButton("ok", new VideoCoinsDialogClick(fragment, coins));
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                // When the activity is finishing the dialog is skipped, and the coins are then not
                // added to the stored balance.
                if (!fragment.activity.isFinishing()) {
                    alertDialog.show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<RewardResponse> call, Throwable t) {
        fragment.hideProgressDialog();
        Log.e(fragment.tag, "onFailure: " + t);
    }
}
