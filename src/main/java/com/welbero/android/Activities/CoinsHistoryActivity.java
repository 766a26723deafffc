/*
 * Shows the Coins, Amount and Currency strings stored in preferences, with a toolbar whose back
 * icon acts like the back button. Nothing is fetched here, so the values are only as fresh as the
 * last save.
 */
package com.welbero.android.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbero.android.R;

import app.main.core.utils.PrefsHelper;

/**
 * Shows the stored coins and their cash value.
 */
public class CoinsHistoryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_history);

        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Coins");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView coinsView = findViewById(R.id.txt_coins);
        TextView amountView = findViewById(R.id.txt_amount);
        // A missing key shows an empty value after the label, as in "Coins: ".
        coinsView.setText("Coins: " + PrefsHelper.getString(this, "Coins", ""));
        amountView.setText("Amount: " + PrefsHelper.getString(this, "Amount", "") + " "
                + PrefsHelper.getString(this, "Currency", ""));
    }
}
