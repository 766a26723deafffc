package app.invite;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbero.android.R;

import java.util.ArrayList;

import app.main.core.adapters.ReferralAdapter;
import app.main.core.interfaces.ApiService;
import app.main.core.models.Referral;
import app.main.core.models.ReferralListResponse;
import app.main.core.utils.PrefsHelper;
import app.network.ApiClient;

public class ReferralsFragment extends Fragment {

    public RecyclerView referralsRecyclerView;
    public b.m.b.e_2 activity;
    public ArrayList<Referral> referrals = null;
    public ReferralAdapter adapter = null;
    public String tag = "testing";

    @Override
    public void k0() {
        D = true;
    }

    @Override
    public void d0() {
        D = true;
    }

    public final void loadReferrals() {
        Integer userID = PrefsHelper.getInt(activity, "userId", 0);
        String securitytoken = PrefsHelper.getString(activity, "securitytoken", "");
        String applicationversion = PrefsHelper.getString(activity, "versionName", "");
        Integer applicationversioncode = PrefsHelper.getInt(activity, "versionCode", 0);


        ApiService service = ApiClient.getClient().b(ApiService.class);
        h.b_2<ReferralListResponse> call = service.getReferrals(userID, securitytoken, applicationversion, applicationversioncode);
        call.D(new h.d_2<ReferralListResponse>() {
            @Override
            public void b(h.b_2<ReferralListResponse> call, h.n<ReferralListResponse> response) {
                try {
                    if (response.b.getStatus() == 200) {
                        referrals = response.b.getReferrals();
                        adapter = new ReferralAdapter(referrals, activity);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                        referralsRecyclerView.setLayoutManager(mLayoutManager);
                        referralsRecyclerView.setItemAnimator(new b.v.b.k());
                        referralsRecyclerView.setAdapter(adapter);
                    } else {
                        Toast.makeText(activity, "System Message: " + response.b.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "No resources found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void a(h.b_2<ReferralListResponse> call, Throwable t) {
                Log.e(tag, "onResponse:Exp: " + t);

            }
        });
    }

    @Override
    public void O(Context context) {
        super.O(context);
        if (context instanceof b.m.b.e_2) {
            activity = (b.m.b.e_2) context;
        }
    }

    @Override
    public View U(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_your_referals, container, false);
        try {
            referralsRecyclerView = view.findViewById(R.id.recyclerview_refer);
            loadReferrals();
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(tag, "onCreate: YourReferalsFragment" + e);
        }
        return view;
    }
}
