package app.invite;

import android.app.AlertDialog;
import android.util.Log;

import app.main.core.models.RewardResponse;

public class VideoRewardCallback implements h.d_2<RewardResponse> {
    public final String title;
    public final VideosFragment fragment;

    public VideoRewardCallback(VideosFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void b(h.b_2<RewardResponse> call, h.n<RewardResponse> response) {
        fragment.hideProgressDialog();
        if (response.b() && response.b.getStatus() == 200) {
            String message = response.b.getMessage();
            int coins = response.b.getCoins();
            if (fragment.activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                builder.setPositiveButton("ok", new VideoCoinsDialogClick(fragment, coins));
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                if (!fragment.activity.isFinishing()) {
                    alertDialog.show();
                }
            }
        }
    }

    @Override
    public void a(h.b_2<RewardResponse> call, Throwable t) {
        fragment.hideProgressDialog();
        Log.e(fragment.tag, "onFailure: " + t);
    }
}
