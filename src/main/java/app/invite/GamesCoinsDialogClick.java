/*
 * Handles the OK button of the games reward dialog. It adds the coins granted by the server to the
 * balance stored as a string under "Coins" in PrefsHelper, then asks the host's RewardHost to
 * refresh the shown total.
 */
package app.invite;

import android.content.DialogInterface;
import android.util.Log;

import app.main.core.utils.PrefsHelper;

public class GamesCoinsDialogClick implements DialogInterface.OnClickListener {

    public final int coins;
    public final GamesFragment fragment;

    public GamesCoinsDialogClick(GamesFragment fragment, int coins) {
        this.fragment = fragment;
        this.coins = coins;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Log.e(fragment.tag, "onClick:total  COINS _2 " + coins);
        // The stored balance must be an integer string, or parseInt throws. For example, a stored
        // "40" plus coins 25 is saved back as "65".
        Integer coinsBefore = Integer.parseInt(PrefsHelper.getString(fragment.activity, "Coins", ""));
        Integer coinsAfter = coinsBefore + coins;
        PrefsHelper.putString(fragment.activity, "Coins", coinsAfter.toString());
        fragment.rewardCallback.refreshCoins(fragment.activity);
    }
}
