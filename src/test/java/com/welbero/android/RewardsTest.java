/*
 * Checks the coin rewards on the Videos and Games tabs. Each reward ends in an AlertDialog, and
 * its OK button updates the stored Coins value and the toolbar count. acceptReward does the shared
 * checks. Expected totals add up within one test, because each test signs in a new user who starts
 * at zero.
 */
package com.welbero.android;

import static com.welbero.android.AppRunner.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.welbero.android.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.invite.GamesFragment;
import app.invite.VideosFragment;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    /** Waits for the reward dialog, checks its title and message, presses its OK and checks the new balance. */
    private static void acceptReward(MainActivity main, String title, int coins, int total) {
        AlertDialog dialog = await(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // Progress dialogs are AlertDialogs too, so they are skipped, as are dismissed
            // dialogs, until the reward dialog is showing.
            return latest != null && latest.isShowing() && !(latest instanceof ProgressDialog) ? latest : null;
        });
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        // The message is the server's claimreward text, built from the reward it actually added.
        assertEquals("You earned " + coins + " coins", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work triggered by OK update preferences and the toolbar before they are
        // read.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(String.valueOf(total), main.getSharedPreferences("My Preferences", 0).getString("Coins", null));
        assertEquals(" " + total, main.coinsTextView.getText().toString());
    }

    @Test
    public void watchedVideoEarnsCoinsAndAnUsedAdIsNotReady() throws Exception {
        MainActivity main = AppRunner.signIn("vera@example.com");
        main.tabLayout.getTabAt(1).select();
        shadowOf(main.getMainLooper()).idle();
        VideosFragment videos = (VideosFragment) main.pagerAdapter.getItem(1);
        videos.video1Layout.performClick();
        // The second video is clicked while the first is in use, so it has no ad ready; its toast
        // is checked before the first video's reward is accepted.
        videos.video2Layout.performClick();
        assertEquals("Currently no video Ad is available please try again later...", ShadowToast.getTextOfLatestToast());
        // The first video pays 70 coins, and from 0 the total is also 70.
        acceptReward(main, "Watch Videos 1 Reward", 70, 70);
    }

    @Test
    public void dailyCheckInAndScratchCardEarnCoins() throws Exception {
        MainActivity main = AppRunner.signIn("gina@example.com");
        main.tabLayout.getTabAt(4).select();
        shadowOf(main.getMainLooper()).idle();
        GamesFragment games = (GamesFragment) main.pagerAdapter.getItem(4);
        games.dailyCheckinLayout.performClick();
        // The check-in pays 10 coins, so the total is 10.
        acceptReward(main, "Daily Check-In Reward", 10, 10);

        games.scratchCardLayout.performClick();
        shadowOf(main.getMainLooper()).idle();
        // The tag must match the string the fragment is added under, spelling included.
        Fragment scratchCard = main.getSupportFragmentManager().findFragmentByTag("ScrachCradFragment");
        scratchCard.getView().findViewById(R.id.scratch_card).performClick();
        // 30 coins on top of the 10 from the check-in gives a total of 40.
        acceptReward(main, "Scratch Card Reward", 30, 40);
    }
}
