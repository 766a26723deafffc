/*
 * Receives the redeem reply for a RedeemFragment and hides its progress dialog in both callbacks.
 * On a 2xx reply with status 200, it saves the new coins, amount and currency to preferences as
 * strings. It then shows the server's message and asks the reward callback to refresh the coin
 * display.
 */
package app.invite;

import android.widget.Toast;

import app.model.RedeemResponse;
import app.main.core.utils.PrefsHelper;
import app.util.MessageBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RedeemCallback implements Callback<RedeemResponse> {
    private final RedeemFragment fragment;

    RedeemCallback(final RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RedeemResponse> call, Response<RedeemResponse> response) {
        fragment.hideProgressDialog();
        // A non-2xx reply shows no message; only the dialog is hidden.
        if (response.isSuccessful()) {
            if (response.body().getStatus() == 200) {
                // Each value is converted with String.valueOf and stored as a string, whatever its
                // type in the model.
                String coin = String.valueOf(response.body().getCoins());
                String amount = String.valueOf(response.body().getAmount());
                String currency = String.valueOf(response.body().getCurrency());
                PrefsHelper.putString(fragment.activity, "Coins", coin);
                PrefsHelper.putString(fragment.activity, "Amount", amount);
                PrefsHelper.putString(fragment.activity, "Currency", currency);
                Toast.makeText(fragment.activity, MessageBuilder.builderOf("").append(response.body().getMessage()).toString(), Toast.LENGTH_SHORT).show();
                // Called after the preference writes, so anything it reads from preferences
                // already sees the new values.
                fragment.rewardCallback.refreshCoins(fragment.activity);
            } else
                Toast.makeText(fragment.activity, MessageBuilder.builderOf("System Message: ").append(response.errorBody()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<RedeemResponse> call, Throwable t) {
        fragment.hideProgressDialog();

    }
}
