/*
 * Turns the text typed into a feedback field into an email intent whose body carries the user id,
 * app name, app version, device model and Android release. The intent is aimed at a mail app found
 * by a name match when one is installed. The constructor stores only the parent, input field, user
 * id and activity; the app name and version in the body are read from the parent's main activity
 * at click time.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.pedant.SweetAlert.R;

import com.welbero.android.Activities.MainActivity;

import java.util.List;

public class FeedbackClickListener implements View.OnClickListener
{
    public final EditText feedbackInput;
    public final int userId;
    public final Activity context;
    public final MainActivity.EmptyHolder parent;
    
    public FeedbackClickListener( MainActivity.EmptyHolder parent, EditText feedbackInput, int userId, String appName, String appTitle, String versionName, Activity context ) {
        this.parent = parent;
        this.feedbackInput = feedbackInput;
        this.userId = userId;
        this.context = context;
    }
    
    @Override
    public void onClick( View view )
    {
        // Trimming makes input of only spaces or newlines count as empty; the body below still
        // uses the untrimmed text.
        String feed_back = feedbackInput.getText().toString().trim();
        if (feed_back.length() == 0) {
            Toast.makeText(parent.mainActivity.getApplicationContext(), "Please Write Something here !!! ", Toast.LENGTH_SHORT).show();
        } else {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The MIME type narrows which activities match ACTION_SEND, and so which ones the
            // lookup below finds.
            emailIntent.setType("message/html");
            
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample App: Support/Feedback");
            
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, feedbackInput.getText().toString() + "\n\n\nUser Id :- " + userId +
                "\nApp Name :- " + parent.mainActivity.getResources().getString(R.string.app_name) +
                "\nApp Version :- " + parent.mainActivity.label +
                "\nDevice Name :- " + Build.MANUFACTURER + " " + Build.MODEL +
                "\nAndroid Version :- " + Build.VERSION.RELEASE);
            
            final PackageManager pm = context.getPackageManager();
            
            // Prefer a Gmail client if one is installed.
            final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
            ResolveInfo best = null;
            // Every match overwrites best, so when several apps qualify, the last one in the
            // returned list wins.
            for( final ResolveInfo info : matches )
                if( info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail") )
                    best = info;
            
            // Without a match the intent stays implicit, and the system picks or asks for a
            // handler.
            if( best != null )
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            // If no activity can handle the intent, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(emailIntent);
        }
    }
}
