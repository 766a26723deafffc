/*
 * Drives the Redeem tab at index 5: pick a payment option, type a Paytm number in the dialog, and
 * submit. One test redeems with the seeded 5000-coin user and checks the lower balance in
 * preferences and in the toolbar. The others check that a nine-digit number, and an amount above a
 * zero balance, are refused with toasts.
 */
package com.welbero.android;

import static com.welbero.android.AppRunner.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welbero.android.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    /** Opens the Redeem tab, picks the option at that position and submits the number. */
    private static void redeem(MainActivity main, int option, String paytmNumber) {
        main.tabLayout.getTabAt(5).select();
        shadowOf(main.getMainLooper()).idle();
        RecyclerView options = main.findViewById(R.id.recyclerview_payment_options);
        // findViewHolderForAdapterPosition gives null for an item that has not been laid out, so
        // the idle above must come first.
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_paytm_number)).setText(paytmNumber);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void redeemStoresTheNewBalanceAndShowsIt() throws Exception {
        MainActivity main = AppRunner.signIn(AppRunner.REFERRER);
        SharedPreferences prefs = main.getSharedPreferences("My Preferences", 0);
        // Coins is stored as a string. REFERRER starts at 5000, but the server is shared across
        // the run and an earlier test may have changed the balance, so the current value is read
        // instead of a constant.
        int coins = Integer.parseInt(prefs.getString("Coins", null));
        redeem(main, 0, "9876543210");
        assertEquals("Redeem request of 10 INR received", await(ShadowToast::getTextOfLatestToast));
        // Option 0 is a 10 INR request costing 1000 coins. For example, 5000 coins leaves 4000,
        // and Amount becomes 4000 / 100 = 40.
        assertEquals(String.valueOf(coins - 1000), prefs.getString("Coins", null));
        assertEquals(String.valueOf((coins - 1000) / 100), prefs.getString("Amount", null));
        // The toolbar count has a leading space.
        assertEquals(" " + (coins - 1000), main.coinsTextView.getText().toString());
    }

    @Test
    public void nineDigitNumberIsRefused() throws Exception {
        redeem(AppRunner.signIn("nina@example.com"), 0, "987654321");
        // The nine-digit number is refused right away, so the toast is read without await.
        assertEquals("Invalid Paytm Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountAboveTheBalanceIsRefused() throws Exception {
        redeem(AppRunner.signIn("al@example.com"), 2, "9876543210");
        // Option 2 asks for 100 while a new user's amount is 0, so the refusal is immediate and
        // needs no await.
        assertEquals("Your selected amount 100 is greater then your current amount 0", ShadowToast.getTextOfLatestToast());
    }
}
