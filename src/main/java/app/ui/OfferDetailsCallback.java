/*
 * Handles the reply to an offer details request by opening the returned offer URL in whatever app
 * handles ACTION_VIEW. The progress indicator is hidden on every reply and failure. A non-200 body
 * status shows the server message, and a failed call is only logged.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import app.model.OfferResponse;

import com.welbero.android.Activities.OfferDetailsActivity;
import com.welbero.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferDetailsCallback implements Callback<OfferResponse> {
    public final OfferDetailsActivity activity;
    
    public OfferDetailsCallback (OfferDetailsActivity activity) {
        this.activity = activity;
    }
    
    // Called with the server's answer; opens the offer link in a browser.
    @Override
    public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
        activity.hideProgress();
        // Non-2xx replies fall through with nothing shown beyond hiding progress.
        if (response.isSuccessful()) {
            if (response.body().getStatus() == 200) {
                Activity parent = activity;
                String redirectUrl = response.body().getUrl();
                Uri address = Uri.parse(redirectUrl);
                
                if (!redirectUrl.startsWith("http://") && !redirectUrl.startsWith("https://")) {
                    address = Uri.parse("http://" + redirectUrl);
                }
                
                Intent offerLinkIntent = new Intent(Intent.ACTION_VIEW, address);
                
                // When no app can handle the link, resolveActivity returns null and the tap has no
                // visible effect, which avoids ActivityNotFoundException.
                if (offerLinkIntent.resolveActivity(parent.getPackageManager()) != null) {
                    parent.startActivity(offerLinkIntent);
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.systemmessage) + response.body().getMessage() , Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    // Called when the offer request failed.
    @Override
    public void onFailure(Call<OfferResponse> call, Throwable t) {
        activity.hideProgress();
        Log.e("response", t.toString());
    }
}
