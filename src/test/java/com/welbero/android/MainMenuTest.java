/*
 * Covers MainActivity's toolbar and drawer entries: the bell opens NotificationFragment, the coin
 * badge opens CoinsHistoryActivity, and the drawer's How It Works and Feedback items act. Each
 * test signs in with its own email, so the server creates a new user with zero coins, and the
 * coins history test relies on that.
 */
package com.welbero.android;

import static com.welbero.android.AppRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbero.android.Activities.CoinsHistoryActivity;
import com.welbero.android.Activities.HelpAndFaqActivity;
import com.welbero.android.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.invite.NotificationFragment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void bellListsNotificationsAndBackClosesThem() throws Exception {
        MainActivity main = AppRunner.signIn("nora@example.com");
        main.notificationIcon.performClick();
        // The fragment is found by its class name used as the tag; await keeps idling until the
        // transaction has run.
        Fragment fragment = await(() -> main.getSupportFragmentManager().findFragmentByTag(NotificationFragment.class.getName()));
        RecyclerView list = fragment.getView().findViewById(R.id.notification_recycle);
        // The count of 2 comes from the notifications held in the server's data; null means the
        // adapter is not set yet.
        assertEquals(2, (int) await(() -> list.getAdapter() == null ? null : list.getAdapter().getItemCount()));

        ViewGroup toolbar = fragment.getView().findViewById(R.id.toolbar);
        // A toolbar's navigation button is an ImageButton child with no id of its own, so it is
        // found by type and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Idling lets the back action's fragment pop finish before the tag lookup.
        shadowOf(main.getMainLooper()).idle();
        // Null means the fragment was removed from the manager, not merely hidden.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(NotificationFragment.class.getName()));
    }

    @Test
    public void coinBadgeOpensCoinsHistory() throws Exception {
        MainActivity main = AppRunner.signIn("carl@example.com");
        main.coinsListLayout.performClick();
        CoinsHistoryActivity history = AppRunner.next(main, CoinsHistoryActivity.class);
        // A new user has 0 coins, so both labels show zero, and the amount label adds the INR
        // currency.
        assertEquals("Coins: 0", ((TextView) history.findViewById(R.id.txt_coins)).getText().toString());
        assertEquals("Amount: 0 INR", ((TextView) history.findViewById(R.id.txt_amount)).getText().toString());
    }

    @Test
    public void howItWorksLoadsItsPage() throws Exception {
        MainActivity main = AppRunner.signIn("hugo@example.com");
        // performIdentifierAction runs the item's selection handling, as a tap on the drawer entry
        // would.
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_how_it_works, 0);
        HelpAndFaqActivity help = AppRunner.next(main, HelpAndFaqActivity.class);
        // Robolectric's WebView records the requested URL instead of loading it, so the test reads
        // it back.
        assertEquals("https://rewards-app.example/how-it-works.html", shadowOf(help.webView).getLastLoadedUrl());
        assertEquals("How It Works", ((Toolbar) help.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void feedbackNeedsTextThenMailsItWithUserAndVersion() throws Exception {
        MainActivity main = AppRunner.signIn("fay@example.com");
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        // Feedback opens a dialog rather than an activity, so the test takes the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View submit = dialog.findViewById(R.id.btn_submit);
        ((EditText) dialog.findViewById(R.id.edt_feedback)).setText("   ");
        submit.performClick();
        assertEquals("Please Write Something here !!! ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.edt_feedback)).setText("Great app");
        submit.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must hold the typed text first, then the userId stored at sign-in and the
        // version name 1.0.
        int userId = main.getSharedPreferences("My Preferences", 0).getInt("userId", 0);
        assertTrue(body, body.startsWith("Great app") && body.contains("User Id :- " + userId) && body.contains("App Version :- 1.0"));

        // The close button must dismiss the dialog.
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
