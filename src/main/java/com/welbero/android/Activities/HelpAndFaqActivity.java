/*
 * Shows a help page in a screen with a toolbar and a WebView that loads one fixed web page, and
 * the toolbar's back arrow acts like the system back button. Any exception while building the
 * screen is caught and logged under logTag, so the activity stays open with only the views set up
 * before the failure.
 */
package com.welbero.android.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbero.android.R;

public class HelpAndFaqActivity extends AppCompatActivity {

    public String logTag = "testing";
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation, toolbar setup and page loading share one try block, so a failure at any step
        // skips all the steps after it.
        try{
            setContentView(R.layout.activity_help_and_faq);

            androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            toolbar.setTitle("How It Works");
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            webView = findViewById(R.id.webView);
            webView.loadUrl("https://rewards-app.example/how-it-works.html");

        }catch (Exception e){

            e.printStackTrace();
            Log.w(logTag, "onCreate: HelpAndFaqActivity" +e);
        }
    }
}
