/*
 * Fetches the offers list when the view is created and shows each offer's title in a plain
 * ListView. The offers call sends the stored userId, securitytoken, versionName and versionCode;
 * on status 200 the answer's list replaces offers and a new ArrayAdapter of titles is set,
 * otherwise the server's message is toasted. A row tap uses its position to look up the offer's id
 * and starts OfferDetailsActivity with it, so offers and the adapter must stay in the same order.
 */
package app.rewards.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbero.android.Activities.OfferDetailsActivity;
import com.welbero.android.R;

import java.util.List;

import app.api.ApiService;
import app.main.core.utils.PrefsHelper;
import app.model.Offer;
import app.model.OffersResponse;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Home tab: lists the server's offers; a tap opens the offer's details.
 */
public class HomeFragment extends Fragment {

    public FragmentActivity activity;
    public ListView offersView;
    /**
     * Set only by a successful offers call; rows exist only after that, so a tap always finds it
     * filled.
     */
    public List<Offer> offers;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        offersView = (ListView) inflater.inflate(R.layout.fragment_home, container, false);
        offersView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, OfferDetailsActivity.class);
                // Position maps straight to offers because the adapter was filled from this list
                // in the same order.
                intent.putExtra(OfferDetailsActivity.EXTRA_OFFER_ID, offers.get(position).getId());
                startActivity(intent);
            }
        });
        // The request starts every time onCreateView runs, so recreating the view fetches the
        // offers again.
        ApiClient.getClient().create(ApiService.class).offers(
                PrefsHelper.getInt(activity, "userId", 0),
                PrefsHelper.getString(activity, "securitytoken", ""),
                PrefsHelper.getString(activity, "versionName", ""),
                PrefsHelper.getInt(activity, "versionCode", 0)).enqueue(new Callback<OffersResponse>() {
            @Override
            public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                // An HTTP error leaves the list unchanged and shows no message.
                if (!response.isSuccessful()) {
                    return;
                }
                // A successful HTTP reply still needs status 200 in the body; any other status
                // shows the server's message instead of a list.
                if (response.body().getStatus() == 200) {
                    offers = response.body().getOffers();
                    // Titles are added in offers order, keeping list positions aligned with
                    // offers.
                    ArrayAdapter<String> titles = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
                    for (Offer offer : offers) {
                        titles.add(offer.getTitle());
                    }
                    offersView.setAdapter(titles);
                } else {
                    Toast.makeText(activity, "System Message: " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OffersResponse> call, Throwable t) {
                // Network and conversion failures are only logged, so the list stays empty and the
                // user sees no message.
                Log.e("testing", "onResponse:Exp: " + t);
            }
        });
        return offersView;
    }
}
