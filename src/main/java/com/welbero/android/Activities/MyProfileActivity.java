/*
 * Shows only a spinner while it posts the stored userId, securitytoken, versionName and
 * versionCode to profile; missing values go out as 0 or empty strings. The answer goes to a
 * ProfileCallback that holds this activity.
 */
package com.welbero.android.Activities;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiService;
import app.main.core.utils.PrefsHelper;
import app.network.ApiClient;
import app.ui.ProfileCallback;

/**
 * Loads the signed-in user's profile; ProfileCallback stores it and opens the main screen.
 */
public class MyProfileActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        ApiClient.getClient().create(ApiService.class).profile(
                PrefsHelper.getInt(this, "userId", 0),
                PrefsHelper.getString(this, "securitytoken", ""),
                PrefsHelper.getString(this, "versionName", ""),
                PrefsHelper.getInt(this, "versionCode", 0)).enqueue(new ProfileCallback(this));
    }
}
