/*
 * A GamesFragment whose only view is a scratch card; the fragment itself listens for taps on the
 * card, and each tap calls the inherited showRewardedAd with this game's values and its
 * ScratchCard tag and reward title.
 */
package app.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbero.android.R;

/**
 * Opened from the Games tab over the main screen: scratching the card runs the Games tab's reward flow.
 */
public class ScratchCardFragment extends GamesFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scratch_card, container, false);
        view.findViewById(R.id.scratch_card).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        showRewardedAd(3, 10, "ScratchCard", "Scratch Card Reward");
    }
}
