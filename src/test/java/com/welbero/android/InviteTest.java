/*
 * Exercises the Invite & Earn tab of a signed-in user. It checks the referral code and the share
 * text fetched from the server, the copy button, the share buttons when no target app is
 * installed, a failed fetch, and the list of users who joined with the code. Each test signs in
 * through AppRunner, opens the tab, then uses await until the asynchronous answers reach the
 * views.
 */
package com.welbero.android;

import static com.welbero.android.AppRunner.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbero.android.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    private static View openInviteTab(MainActivity main) {
        // Index 3 is the fourth tab, Invite & Earn in SignInTest's title list. Idling lets the
        // ViewPager attach the tab's fragment before any view is looked up.
        main.tabLayout.getTabAt(3).select();
        shadowOf(main.getMainLooper()).idle();
        // The ViewPager is returned rather than the tab's own root, so later lookups search the
        // pages it holds.
        return main.findViewById(R.id.viewpager);
    }

    @Test
    public void inviteDataIsShownAndCopiedAsShareText() throws Exception {
        MainActivity main = AppRunner.signIn(AppRunner.REFERRER);
        View invite = openInviteTab(main);
        // The view can exist before the invitedata answer fills it, so this waits for non-empty
        // text.
        TextView code = await(() -> {
            TextView view = invite.findViewById(R.id.invite_user_id);
            return view != null && view.getText().length() > 0 ? view : null;
        });
        // WB1CODE is the code AppRunner seeds for REFERRER.
        assertEquals("WB1CODE", code.getText().toString());
        assertEquals("Share your referral code with friends.", ((TextView) invite.findViewById(R.id.tvv1)).getText().toString());

        invite.findViewById(R.id.img_copy_refferal_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the server's shareText with the code filled in, not the code alone.
        assertEquals("Join me and earn rewards! Use my referral code WB1CODE when you sign up.",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sharingToAppsThatAreNotInstalledShowsToastsAndMoreOffersAChooser() throws Exception {
        MainActivity main = AppRunner.signIn("sam@example.com");
        View invite = openInviteTab(main);
        invite.findViewById(R.id.layout_share_fb).performClick();
        // No app of that kind is known to the package manager, so each button reports it as
        // missing.
        assertEquals("Facebook not Installed", ShadowToast.getTextOfLatestToast());
        invite.findViewById(R.id.layout_share_telegram).performClick();
        assertEquals("Telegram not Installed", ShadowToast.getTextOfLatestToast());
        invite.findViewById(R.id.layout_share_more).performClick();
        // The More button hands off to the system chooser, which Robolectric records instead of
        // showing.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // checkActivities(true) makes a start with no matching activity fail, so the WhatsApp
        // button below finds no app and shows its toast.
        shadowOf(main.getApplication()).checkActivities(true);
        invite.findViewById(R.id.layout_share_whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyBeforeTheCodeLoadedShowsToast() throws Exception {
        MainActivity main = AppRunner.signIn("ivy@example.com");
        // The server compares the sent token with the one it stored at login, so the stale token
        // gets a 401. The code therefore never loads, and a toast reports the failure.
        main.getSharedPreferences("My Preferences", 0).edit().putString("securitytoken", "stale").commit();
        View invite = openInviteTab(main);
        // Waiting for that toast makes sure the copy click below happens after the fetch has ended
        // without a code.
        await(() -> ShadowToast.getTextOfLatestToast());
        invite.findViewById(R.id.img_copy_refferal_code).performClick();
        assertEquals("you have no Referral Code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anHttpErrorShowsToastsInsteadOfCrashing() throws Exception {
        MainActivity main = AppRunner.signIn("hal@example.com");
        String baseUrl = System.getProperty("api.baseUrl");
        // The server only serves paths under /api/v1/, so requests to /gone/ get a 404.
        System.setProperty("api.baseUrl", baseUrl.replace("/api/v1/", "/gone/"));
        // Clearing the cached client makes the next request build a new one from the changed
        // property. The finally block restores both, so later tests in the same JVM reach the
        // usual paths.
        ApiClient.Client = null;
        try {
            openInviteTab(main);
            // The backend answers 404 to the invite data and to the referrals.
            await(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("No resources found", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("api.baseUrl", baseUrl);
            ApiClient.Client = null;
        }
    }

    @Test
    public void referralsListsTheUsersWhoJoinedWithTheCode() throws Exception {
        MainActivity main = AppRunner.signIn(AppRunner.REFERRER);
        View invite = openInviteTab(main);
        RecyclerView list = invite.findViewById(R.id.recyclerview_refer);
        // Two seeded users have referredBy WB1CODE. The supplier returns null while no adapter is
        // set yet.
        assertEquals(2, (int) await(() -> list.getAdapter() == null ? null : list.getAdapter().getItemCount()));
    }
}
