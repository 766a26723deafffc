/*
 * Lists the user's referrals. onCreateView inflates the layout, finds the RecyclerView and at once
 * calls loadReferrals, which sends getReferrals with the user id, token and app version read from
 * PrefsHelper. A status-200 reply is wrapped in a ReferralAdapter and shown with a vertical
 * LinearLayoutManager. Any other status, a thrown exception or a network failure each ends in a
 * short toast.
 */
package app.invite;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbero.android.R;

import java.util.ArrayList;

import app.main.core.adapters.ReferralAdapter;
import app.api.ApiService;
import app.main.core.models.Referral;
import app.main.core.models.ReferralListResponse;
import app.main.core.utils.PrefsHelper;
import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralsFragment extends Fragment {

    public RecyclerView referralsRecyclerView;
    public FragmentActivity activity;
    /**
     * Replaced by the server list on each successful load; null until the first one.
     */
    public ArrayList<Referral> referrals = null;
    public ReferralAdapter adapter = null;
    public String tag = "testing";

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Needs activity (set in onAttach) and referralsRecyclerView (set in onCreateView), because
     * the callback uses both. A new request goes out each time the view is created.
     */
    public final void loadReferrals() {
        Integer userID = PrefsHelper.getInt(activity, "userId", 0);
        String securitytoken = PrefsHelper.getString(activity, "securitytoken", "");
        String applicationversion = PrefsHelper.getString(activity, "versionName", "");
        Integer applicationversioncode = PrefsHelper.getInt(activity, "versionCode", 0);


        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<ReferralListResponse> call = service.getReferrals(userID, securitytoken, applicationversion, applicationversioncode);
        call.enqueue(new Callback<ReferralListResponse>() {
            @Override
            public void onResponse(Call<ReferralListResponse> call, Response<ReferralListResponse> response) {
                // Any exception while reading the reply, including a missing body, ends in the "No
                // resources found" toast instead of a crash.
                try {
                    if (response.body().getStatus() == 200) {
                        referrals = response.body().getReferrals();
                        // Each load builds a new adapter and layout manager rather than updating
                        // the existing adapter.
                        adapter = new ReferralAdapter(referrals, activity);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                        referralsRecyclerView.setLayoutManager(mLayoutManager);
                        referralsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        referralsRecyclerView.setAdapter(adapter);
                    } else {
                        // For a non-200 status the toast shows the server's message after "System
                        // Message: ".
                        Toast.makeText(activity, "System Message: " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "No resources found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReferralListResponse> call, Throwable t) {
                Log.e(tag, "onResponse:Exp: " + t);
                // The toast shows the systemmessage string resource followed by the throwable's
                // text.
                Toast.makeText(activity, activity.getString(R.string.systemmessage) + t, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            // Only a FragmentActivity context is kept; any other context leaves activity null.
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_your_referals, container, false);
        try {
            // The RecyclerView must be found before loadReferrals runs, because the asynchronous
            // callback writes to it.
            referralsRecyclerView = view.findViewById(R.id.recyclerview_refer);
            loadReferrals();
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(tag, "onCreate: YourReferalsFragment" + e);
        }
        return view;
    }
}
