/*
 * Reads the device's advertising id from Google Play services on the AsyncTask worker thread. It
 * saves the id under the preference key "adverId" and returns it. The empty onPostExecute leaves
 * the result unused.
 */
package app.ui;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import com.welbero.android.Activities.GoogleLogin;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.main.core.utils.PrefsHelper;

public class AdvertisingIdTask extends AsyncTask<Void, Void, String>
{
    /**
     * Supplies the application context for the lookup and the context for saving the preference.
     */
    public final GoogleLogin loginActivity;
    
    public AdvertisingIdTask( GoogleLogin google )
    {
        this.loginActivity = google;
    }
    
    @Override
    public String doInBackground( Void... voids )
    {
        AdvertisingIdClient.Info adInfo = null;
        try
        {
            // getAdvertisingIdInfo blocks on Play services and must not run on the main thread,
            // which is why it sits in doInBackground.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(loginActivity.getApplicationContext());
            Log.e("GoogleActivity", "doInBackground: "+adInfo);
        }
        catch ( GooglePlayServicesNotAvailableException|GooglePlayServicesRepairableException e )
        {
            e.printStackTrace();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
        // A missing advertising id info ends up in the catch below.
        String id = null;
        try
        {
            id = adInfo.getId();
            PrefsHelper.saveString(loginActivity,"adverId",id);
        }
        catch ( Exception exception )
        {
            exception.printStackTrace();
        }
        
        // Null when the lookup failed or Play services gave no id; in that case nothing is saved.
        return id;
    }
    
    @Override
    public void onPostExecute( String id )
    {
    }
}
