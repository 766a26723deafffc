/*
 * Shows a non-cancelable progress dialog and at once posts the offer call for the id in the
 * EXTRA_OFFER_ID extra, along with the stored credentials and version. The answer goes to an
 * OfferDetailsCallback holding this activity, which can close the dialog through hideProgress. No
 * layout is set, so the dialog is all the user sees while waiting.
 */
package com.welbero.android.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welbero.android.R;

import app.api.ApiService;
import app.main.core.utils.PrefsHelper;
import app.network.ApiClient;
import app.ui.OfferDetailsCallback;

/**
 * Requests the offer named by the "offerId" extra; OfferDetailsCallback opens its link.
 */
public class OfferDetailsActivity extends AppCompatActivity {

    /**
     * The extra key HomeFragment puts the tapped offer's id under.
     */
    public static final String EXTRA_OFFER_ID = "offerId";
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loadingwait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Without the extra, the id sent is 0.
        ApiClient.getClient().create(ApiService.class).offer(
                PrefsHelper.getInt(this, "userId", 0),
                PrefsHelper.getString(this, "securitytoken", ""),
                PrefsHelper.getString(this, "versionName", ""),
                PrefsHelper.getInt(this, "versionCode", 0),
                getIntent().getIntExtra(EXTRA_OFFER_ID, 0)).enqueue(new OfferDetailsCallback(this));
    }

    /**
     * The null check covers a call made before onCreate created the dialog.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
