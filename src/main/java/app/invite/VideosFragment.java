/*
 * Shows eight "watch video" tiles, each playing a rewarded AppLovin ad. When that ad closes,
 * VideoAdListener claims a reward on the server and VideoRewardCallback shows the result. onAttach
 * keeps the host activity and its RewardHost, onStart creates and preloads the ad, and the pause,
 * stop and destroy hooks close any progress dialog a claim left open. The listener and callbacks
 * work directly through this fragment's public fields rather than receiving them as parameters.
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

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;
import com.welbero.android.R;

import app.main.core.interfaces.RewardHost;

public class VideosFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onStart, so showRewardedAd depends on onStart having run. VideoAdListener reloads
     * it after each close.
     */
    public AppLovinIncentivizedInterstitial rewardedAd;
    public LinearLayout
            video1Layout,
            video2Layout,
            video3Layout,
            video4Layout,
            video5Layout,
            video6Layout,
            video7Layout,
            video8Layout;
    public String tag = "testing";
    public FragmentActivity activity;
    /**
     * Host activity cast in onAttach. VideoCoinsDialogClick calls it to refresh the coin display.
     */
    public RewardHost rewardCallback;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned by VideoAdListener during a claim and closed only through hideProgressDialog.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to the fragment creates and preloads a new ad
        // object.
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
        // Closing here, in onStop and in onDestroy keeps the non-cancelable dialog from staying up
        // after the fragment is gone.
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
     * coins, multiplier and tag are passed to claimReward unchanged; title only labels the result
     * dialog. Without a loaded ad the user gets a toast and no claim is made.
     */
    public void showRewardedAd(int coins, int multiplier, String tag, String title) {
        Log.e(this.tag, "adDisplayed: hello1");

        if (rewardedAd.isAdReadyToDisplay()) {
            Log.e(this.tag, "adDisplayed: hello2");
            rewardedAd.show(activity, null, null, new VideoAdListener(this, tag, coins, multiplier, title));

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

        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        // If any layout id is missing, the null field throws on setOnClickListener and the
        // exception is logged. Tiles after it get no handler, but the view is still returned.
        try {
            video1Layout = view.findViewById(R.id.layout_videos_watch_video_1);
            video2Layout = view.findViewById(R.id.layout_videos_watch_video_2);
            video3Layout = view.findViewById(R.id.layout_videos_watch_video_3);
            video4Layout = view.findViewById(R.id.layout_videos_watch_video_4);
            video5Layout = view.findViewById(R.id.layout_videos_watch_video_5);
            video6Layout = view.findViewById(R.id.layout_videos_watch_video_6);
            video7Layout = view.findViewById(R.id.layout_videos_watch_video_7);
            video8Layout = view.findViewById(R.id.layout_videos_watch_video_8);

            video1Layout.setOnClickListener(this);
            video2Layout.setOnClickListener(this);
            video3Layout.setOnClickListener(this);
            video4Layout.setOnClickListener(this);
            video5Layout.setOnClickListener(this);
            video6Layout.setOnClickListener(this);
            video7Layout.setOnClickListener(this);
            video8Layout.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(tag, "onCreate: VideosFragment" + e);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Tiles 1 to 8 send coins 7 to 14 in order, all with multiplier 10 and keys "WatchVideo1"
        // to "WatchVideo8". For example, tile 3 sends coins 9 with key "WatchVideo3".
        switch (v.getId()) {
            case R.id.layout_videos_watch_video_1:
                showRewardedAd(7, 10, "WatchVideo1", "Watch Videos 1 Reward");
                break;
            case R.id.layout_videos_watch_video_2:
                showRewardedAd(8, 10, "WatchVideo2", "Watch Videos 2 Reward");
                break;
            case R.id.layout_videos_watch_video_3:
                showRewardedAd(9, 10, "WatchVideo3", "Watch Videos 3 Reward");
                break;
            case R.id.layout_videos_watch_video_4:
                showRewardedAd(10, 10, "WatchVideo4", "Watch Videos 4 Reward");
                break;
            case R.id.layout_videos_watch_video_5:
                showRewardedAd(11, 10, "WatchVideo5", "Watch Videos 5 Reward");
                break;
            case R.id.layout_videos_watch_video_6:
                showRewardedAd(12, 10, "WatchVideo6", "Watch Videos 6 Reward");
                break;
            case R.id.layout_videos_watch_video_7:
                showRewardedAd(13, 10, "WatchVideo7", "Watch Videos 7 Reward");
                break;
            case R.id.layout_videos_watch_video_8:
                showRewardedAd(14, 10, "WatchVideo8", "Watch Videos 8 Reward");
                break;
        }
    }
}
