/*
 * The activity that hosts the reward tabs implements this; RedeemFragment casts its host activity
 * to it in onAttach.
 */
package app.main.core.interfaces;

import android.content.Context;

/**
 * The screen that hosts the reward tabs: it shows the stored coins again after they changed.
 */
public interface RewardHost {
    void refreshCoins(Context context);
}
