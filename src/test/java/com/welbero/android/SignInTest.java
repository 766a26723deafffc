/*
 * Covers sign-in and the main screen it leads to. It checks the stored session and balance after a
 * Google sign-in, the six tabs and their fragments, the drawer animation, and a coin refresh from
 * preferences. It also covers two failures: no account on the device, and a login the server
 * refuses.
 */
package com.welbero.android;

import static com.welbero.android.AppRunner.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.TextView;

import java.time.Duration;

import com.google.android.material.tabs.TabLayout;
import com.welbero.android.Activities.GoogleLogin;
import com.welbero.android.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiService;
import app.invite.GamesFragment;
import app.network.ApiClient;
import app.rewards.ui.fragment.HomeFragment;
import app.rewards.ui.fragment.SurveyFragment;
import app.ui.GoogleLoginCallback;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInLoadsProfileAndOpensMainScreen() throws Exception {
        MainActivity main = AppRunner.signIn("ann@example.com");
        SharedPreferences prefs = main.getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
        // A positive id shows that the server's login answer was stored; new users get ids from 4
        // up.
        assertEquals(true, prefs.getInt("userId", 0) > 0);
        // The server issues tokens of 32 hexadecimal characters.
        assertEquals(32, prefs.getString("securitytoken", "").length());
        assertEquals("0", prefs.getString("Coins", null));
        assertEquals("1.0", prefs.getString("versionName", null));
        // adverId is stored later than the other values, so the test waits for it before checking
        // its length.
        assertEquals(36, await(() -> prefs.getString("adverId", null)).length());
        assertEquals(" 0", main.coinsTextView.getText().toString());
        assertEquals("ann", ((TextView) main.navigationView.getHeaderView(0).findViewById(R.id.txt_drawer_user_name)).getText().toString());
    }

    @Test
    public void mainScreenTabsDrawerAndCoinRefresh() throws Exception {
        MainActivity main = AppRunner.signIn("bob@example.com");
        String[] titles = {"Home", "Videos", "Survey", "Invite & Earn", "Games", "Redeem"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], main.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(HomeFragment.class, main.pagerAdapter.getItem(0).getClass());
        assertEquals(SurveyFragment.class, main.pagerAdapter.getItem(2).getClass());
        main.tabLayout.getTabAt(4).select();
        // Selecting a tab moves the ViewPager to the same index.
        assertEquals(4, main.viewPager.getCurrentItem());
        assertEquals(GamesFragment.class, main.pagerAdapter.getItem(main.viewPager.getCurrentItem()).getClass());

        main.drawerButton.performClick();
        // The drawer slides open over time. The loop advances the looper clock 20 ms per round and
        // calls computeScroll to move the slide, and gives up after 100 rounds, which is 2 seconds
        // of looper time.
        for (int i = 0; i < 100 && !main.drawerLayout.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.drawerLayout.computeScroll();
        }
        assertEquals(true, main.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertEquals(true, main.navigationView.getWidth() > 0);
        // When the drawer is open, the main content is shifted by the drawer's full width.
        assertEquals(main.navigationView.getWidth(), MainActivity.rootView.getTranslationX(), 0.01);

        main.getSharedPreferences("My Preferences", Context.MODE_PRIVATE).edit().putString("Coins", "42").commit();
        // refreshCoins reads Coins from preferences, so writing 42 there is enough to change the
        // toolbar text.
        main.refreshCoins(main);
        assertEquals(" 42", main.coinsTextView.getText().toString());
    }

    @Test
    public void noGoogleAccountShowsTheSignInError() throws Exception {
        GoogleLogin login = AppRunner.launch(null);
        login.findViewById(R.id.sign_in_button).performClick();
        // With no Google account on the device, the sign-in click ends in this toast, and no
        // request is sent.
        assertEquals("Provider error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLoginShowsTheServerMessage() throws Exception {
        GoogleLogin login = AppRunner.launch(null);
        // Calls the login endpoint directly with an empty email. The server refuses it with a 400,
        // and GoogleLoginCallback handles the answer for the login activity.
        ApiClient.getClient().create(ApiService.class).login("", "", "", "1.0", 1).enqueue(new GoogleLoginCallback(login));
        // The toast is built by the callback around the server's Email is required message, and it
        // arrives asynchronously, so it is awaited.
        assertEquals("Response:UserEmail is required", await(ShadowToast::getTextOfLatestToast));
    }
}
