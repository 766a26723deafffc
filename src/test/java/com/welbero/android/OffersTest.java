/*
 * Checks the offers on MainActivity and OfferDetailsActivity: a tapped offer opens its link in a
 * registered browser, and an unknown offer id shows the server's error text.
 */
package com.welbero.android;

import static com.welbero.android.AppRunner.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.welbero.android.Activities.MainActivity;
import com.welbero.android.Activities.OfferDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Test
    public void tappedOfferOpensItsLinkInTheBrowser() throws Exception {
        MainActivity main = AppRunner.signIn("olga@example.com");
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://offers.example/game"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.browser";
        info.activityInfo.name = "Browser";
        // Registers an activity that resolves this exact VIEW intent, so a browser exists for the
        // offer's link.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(browser, info);

        ListView offers = main.findViewById(R.id.list_offers);
        // The condition stays FALSE until two offers are listed, which await treats as not ready;
        // null covers an adapter that is not set yet.
        await(() -> offers.getAdapter() == null ? null : offers.getAdapter().getCount() == 2);
        offers.performItemClick(null, 0, 0);
        OfferDetailsActivity details = AppRunner.next(main, OfferDetailsActivity.class);
        Intent opened = await(() -> shadowOf(details).getNextStartedActivity());
        // Only the data URI is compared, so the test does not depend on the other parts of the
        // intent the details screen builds.
        assertEquals(browser.getData(), opened.getData());
    }

    @Test
    public void unknownOfferShowsTheServerMessage() throws Exception {
        // Sign-in is needed for the stored session; without it the server answers 401 before it
        // ever looks up the offer.
        AppRunner.signIn("otto@example.com");
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra(OfferDetailsActivity.EXTRA_OFFER_ID, 99);
        Robolectric.buildActivity(OfferDetailsActivity.class, intent).setup();
        // No offer has id 99, so the server answers 404 with Offer not found, which the app shows
        // after the System Message prefix.
        assertEquals("System Message: Offer not found", await(ShadowToast::getTextOfLatestToast));
    }
}
