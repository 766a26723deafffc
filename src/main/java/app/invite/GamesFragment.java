/*
 * Shows the games menu of six tiles. Two tiles push ScratchCardFragment or SpinToWinFragment into
 * main_frame_container; the other four play a rewarded AppLovin ad, and closing that ad starts a
 * server reward claim through GamesAdListener and GamesRewardCallback. onAttach keeps the host
 * activity and its RewardHost, onStart creates and preloads the ad, and the pause, stop and
 * destroy hooks take down any progress dialog a claim left open. Those helper classes read and
 * write this fragment's public fields (activity, rewardedAd, progressDialog, rewardCallback, tag)
 * directly.
 */
package app.invite;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;
import com.welbero.android.R;

import app.main.core.interfaces.RewardHost;

public class GamesFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onStart, so showRewardedAd must not run before onStart. GamesAdListener reloads
     * it after every close.
     */
    public AppLovinIncentivizedInterstitial rewardedAd;
    /**
     * The host activity cast in onAttach. GamesCoinsDialogClick uses it to refresh the coin
     * display.
     */
    public RewardHost rewardCallback;
    public LinearLayout
            dailyCheckinLayout,
            thirtyDayChallengeLayout,
            scratchCardLayout,
            spinToWinLayout,
            tapToGetCoinLayout,
            magicBoxLayout;
    /**
     * Used only as the log tag. The reward key sent to the server is the separate tag parameter of
     * showRewardedAd.
     */
    public String tag = "testing";
    public FragmentActivity activity;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by GamesAdListener while a claim is in flight and closed through hideProgressDialog.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to the fragment builds a fresh ad object and
        // preloads it.
        AppLovinSdk.initializeSdk(activity);
        rewardedAd = AppLovinIncentivizedInterstitial.create(activity);
        rewardedAd.preload(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here, in onStop and in onDestroy keeps the non-cancelable dialog from staying
        // up after the fragment leaves the screen.
        hideProgressDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
    }

    // Dismisses the progress dialog if it is currently showing
    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * coins, multiplier and tag go to claimReward unchanged; title only labels the result dialog.
     * If no ad has loaded yet, the user sees a toast and nothing is claimed.
     */
    public void showRewardedAd(int coins, int multiplier, String tag, String title) {
        Log.e(this.tag, "adDisplayed: hello1");

        if (rewardedAd.isAdReadyToDisplay()) {
            Log.e(this.tag, "adDisplayed: hello2");
            rewardedAd.show(activity, null, null, new GamesAdListener(this, tag, coins, multiplier, title));

        } else {
            Toast.makeText(activity, "Currently no video Ad is available please try again later...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
            // The host activity must implement RewardHost, or this cast throws ClassCastException.
            rewardCallback = (RewardHost) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_games, container, false);
        // If a view id is missing, the null layout throws on setOnClickListener and the exception
        // is logged. The tiles after it then get no click handler, but the view is still returned.
        try {
            dailyCheckinLayout = view.findViewById(R.id.layout_games_daily_checkin);
            thirtyDayChallengeLayout = view.findViewById(R.id.layout_games_30day_challange);
            scratchCardLayout = view.findViewById(R.id.layout_games_scratch_card);
            spinToWinLayout = view.findViewById(R.id.layout_games_spin_to_win);
            tapToGetCoinLayout = view.findViewById(R.id.layout_games_tap_to_get_coin);
            magicBoxLayout = view.findViewById(R.id.layout_games_magic_box);

            scratchCardLayout.setOnClickListener(this);
            spinToWinLayout.setOnClickListener(this);
            tapToGetCoinLayout.setOnClickListener(this);
            dailyCheckinLayout.setOnClickListener(this);
            thirtyDayChallengeLayout.setOnClickListener(this);
            magicBoxLayout.setOnClickListener(this);
            Log.e(tag, "onCreateView: games");
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(tag, "onCreate: GamesFragment" + e);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        ScratchCardFragment scratchCardFragment;
        SpinToWinFragment spinToWinFragment;
        FragmentManager fragmentManager;
        switch (v.getId()) {
            // Scratch card and spin-to-win are added on top of this fragment rather than replacing
            // it. They go on the back stack, so Back removes them with the reverse animations.
            case R.id.layout_games_scratch_card:
                scratchCardFragment = new ScratchCardFragment();
                fragmentManager = getFragmentManager();
                FragmentTransaction scratchCardTransaction = fragmentManager.beginTransaction();
                scratchCardTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
                scratchCardTransaction.add(R.id.main_frame_container, scratchCardFragment, "ScrachCradFragment");
                scratchCardTransaction.addToBackStack("ScrachCradFragment");
                scratchCardTransaction.commit();
                break;
            case R.id.layout_games_spin_to_win:
                spinToWinFragment = new SpinToWinFragment();
                fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction spinToWinTransaction = fragmentManager.beginTransaction();
                spinToWinTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
                spinToWinTransaction.add(R.id.main_frame_container, spinToWinFragment, SpinToWinFragment.class.getName());
                spinToWinTransaction.addToBackStack(null);
                spinToWinTransaction.commit();
                break;
            // Each ad tile uses multiplier 10. For example, tap-to-get-coin claims with coins 5,
            // multiplier 10 and key "TapToGetCoin".
            case R.id.layout_games_tap_to_get_coin:
                showRewardedAd(5, 10, "TapToGetCoin", "Tap To Get Coin Reward");
                break;
            case R.id.layout_games_daily_checkin:
                showRewardedAd(1, 10, "DailyCheckIn", "Daily Check-In Reward");
                break;
            case R.id.layout_games_30day_challange:
                showRewardedAd(2, 10, "30DaysChallenge", "30 Days Challenge Reward");
                break;
            case R.id.layout_games_magic_box:
                showRewardedAd(6, 10, "MagicBox", "Magic Box Reward");
                break;
        }
    }
}
