/*
 * A GamesFragment whose only view is a wheel; the fragment itself listens for taps on it, and each
 * tap calls the inherited showRewardedAd with this game's values and its SpinToWin tag and reward
 * title.
 */
package app.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbero.android.R;

/**
 * Opened from the Games tab over the main screen: spinning the wheel runs the Games tab's reward flow.
 */
public class SpinToWinFragment extends GamesFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spin_to_win, container, false);
        view.findViewById(R.id.spin_wheel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        showRewardedAd(4, 10, "SpinToWin", "Spin To Win Reward");
    }
}
