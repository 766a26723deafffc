/*
 * Handles the profile reply. A 2xx HTTP answer whose body status is 200 has its amount, coins and
 * currency saved as strings and its pay coin limit saved as an int through PrefsHelper. The
 * profile screen is then replaced by the main screen. Other answers show a toast, and a failed
 * call is only logged.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.model.ProfileResponse;
import app.main.core.utils.PrefsHelper;

import com.welbero.android.Activities.MainActivity;
import com.welbero.android.Activities.MyProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileCallback implements Callback<ProfileResponse>
{
    public final MyProfileActivity activity;
    
    public ProfileCallback( MyProfileActivity activity ) {
        this.activity = activity;
    }
    
    // Called with the server's answer to the profile request.
    @Override
    public void onResponse( Call<ProfileResponse> call, Response<ProfileResponse> response)
    {
        if (response.isSuccessful()) {
            if (response.body().getStatus() == 200) {
    
                // The local names do not match their sources: email holds getAmount, name holds
                // getCoins and url holds getCurrency, and each is saved under the key matching its
                // source. String.valueOf turns each value into text whatever its type.
                String email = String.valueOf(response.body().getAmount());
                String name = String.valueOf(response.body().getCoins());
                String url = String.valueOf(response.body().getCurrency());
    
                PrefsHelper.saveString(activity, "Coins", name);
                PrefsHelper.saveString(activity, "Amount", email);
                PrefsHelper.saveString(activity, "Currency", url);
    
                PrefsHelper.saveInt(activity, "PaycoinLimit", response.body().getPayCoinLimit());
                final Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // Finishing keeps the profile screen off the back stack once the main screen
                // opens.
                activity.finish();
    
            } else {
                Toast.makeText(activity, "System Message: " + response.body().getMessage() ,
                    Toast.LENGTH_SHORT).show();
            }
        } else {
            // The error body is concatenated through its toString, so the toast shows that text
            // rather than a parsed server message.
            Toast.makeText(activity, "System Message: " + response.errorBody(), Toast.LENGTH_SHORT).show();
        }
    }
    
    // Called when the profile request failed.
    @Override
    public void onFailure( Call<ProfileResponse> call, Throwable error )
    {
        // Nothing is shown to the user on failure, and the profile screen stays open.
        Log.e("Constraints", "onFailure: " + error);
    }
}
