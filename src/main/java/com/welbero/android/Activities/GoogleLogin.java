/*
 * The entry screen: onCreate stores the app's versionName and versionCode, starts an
 * AdvertisingIdTask and wires the sign-in button. signIn asks FirebaseAuth for a Google sign-in
 * and toasts ApiClient's message for any result other than SIGNED_IN. On success it shows a
 * non-cancelable progress dialog and posts the account's email and name to login. The answer goes
 * to a GoogleLoginCallback that holds this activity and can close the dialog through hideProgress.
 */
package com.welbero.android.Activities;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.welbero.android.R;

import app.api.ApiService;
import app.main.core.utils.PrefsHelper;
import app.network.ApiClient;
import app.ui.AdvertisingIdTask;
import app.ui.GoogleLoginCallback;

/**
 * The launcher: signs the user in with Google, then logs in to the backend.
 */
public class GoogleLogin extends AppCompatActivity {

    public FirebaseAuth firebaseAuth;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_login);
        firebaseAuth = FirebaseAuth.getInstance();
        // Every request sends the app's version, read from these two values.
        try {
            // Flags 0 asks only for the basic package info, which includes both version fields.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            PrefsHelper.saveString(this, "versionName", packageInfo.versionName);
            PrefsHelper.saveInt(this, "versionCode", packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged; the version keys then keep any earlier values or read as empty and 0.
            Log.w("GoogleActivity", "onCreate: " + e);
        }
        new AdvertisingIdTask(this).execute();
        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    public void signIn() {
        // Returns a result code; only SIGNED_IN continues to the backend login.
        int result = firebaseAuth.signInWithGoogle(this);
        if (result != FirebaseAuth.SIGNED_IN) {
            Toast.makeText(this, ApiClient.getAuthErrorMessage(result), Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseUser user = firebaseAuth.getCurrentUser();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loadingwait));
        // Not cancelable, so it stays until hideProgress dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // adverId reads as empty if nothing has stored it yet.
        ApiClient.getClient().create(ApiService.class).login(user.getEmail(), user.getDisplayName(),
                PrefsHelper.getString(this, "adverId", ""),
                PrefsHelper.getString(this, "versionName", ""),
                PrefsHelper.getInt(this, "versionCode", 0)).enqueue(new GoogleLoginCallback(this));
    }

    /**
     * The null check covers a call made before signIn created the dialog.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
