/*
 * Handles the OK button of the video reward dialog. It adds the coins granted by the server to the
 * "Coins" string in PrefsHelper, asks RewardHost to refresh the display, then dismisses the
 * dialog.
 */
package app.invite;

import android.content.DialogInterface;

import app.main.core.utils.PrefsHelper;

public class VideoCoinsDialogClick implements DialogInterface.OnClickListener {

    public final int coins;
    public final VideosFragment fragment;

    public VideoCoinsDialogClick(VideosFragment fragment, int coins) {
        this.fragment = fragment;
        this.coins = coins;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A stored "120" plus coins 30 becomes "150". If the stored value is not an integer
        // string, parseInt throws before the dialog is dismissed.
        Integer coinsBefore = Integer.parseInt(PrefsHelper.getString(fragment.activity, "Coins", ""));
        Integer coinsAfter = coinsBefore + coins;
        PrefsHelper.putString(fragment.activity, "Coins", coinsAfter.toString());
        fragment.rewardCallback.refreshCoins(fragment.activity);
        dialog.dismiss();
    }
}
