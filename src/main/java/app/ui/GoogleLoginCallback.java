/*
 * Handles the login reply: the progress indicator is hidden first. A reply whose body status is
 * 200 stores the user id and security token through PrefsHelper, then swaps the login screen for
 * the profile screen. Other body statuses show the server message in a toast, and a failed call
 * shows a system message with the error.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.model.LoginResponse;

import com.welbero.android.Activities.GoogleLogin;
import com.welbero.android.Activities.MyProfileActivity;
import com.welbero.android.R;

import app.main.core.utils.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoogleLoginCallback implements Callback<LoginResponse> {
    public final GoogleLogin activity;
    
    public GoogleLoginCallback (GoogleLogin activity) {
        this.activity = activity;
    }
    
    // Called with the server's answer to the login request.
    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // Hiding progress before any branch ends the spinner whatever the outcome.
        activity.hideProgress();
        
        if (response != null) {
            if (!response.isSuccessful()) {
                // Unsuccessful calls are ignored.
            } else if (response.body().getStatus() == 200) {
    
                Log.e("GoogleActivity", "onResponse: " + response );
                
                final int userId = response.body().getUserId();
                final String securityToken = response.body().getSecurityToken();
                
                // Saved before starting the profile screen so code that reads "userId" and
                // "securitytoken" there already finds them.
                PrefsHelper.saveInt(activity, "userId", userId);
                PrefsHelper.saveString(activity, "securitytoken", securityToken);
                final Intent intent = new Intent(activity, MyProfileActivity.class);
                activity.startActivity(intent);
                // Finishing removes the login screen from the back stack, so Back from the profile
                // does not return to it.
                activity.finish();
            } else {
                Toast.makeText(activity, "Response:"
                    + "User" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Response:"
                + "User" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
        }
    }
    
    // Called when the login request failed.
    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        activity.hideProgress();
        Toast.makeText(activity, activity.getString(R.string.systemmessage) + t, Toast.LENGTH_SHORT).show();
    }
}
