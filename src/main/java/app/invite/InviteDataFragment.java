/*
 * Shows the user's invite screen: when the view is built, it wires the share and copy buttons,
 * styles the condition line and fetches referral data from the server. The reply fills the share
 * texts, four info lines and the referral code. The click handlers read these fields later, so
 * they carry server text only after the reply has arrived. A non-cancelable progress dialog covers
 * the fetch and is dismissed on reply, failure, pause or destroy. The host activity captured in
 * onAttach is used for preferences, dialogs, toasts and share intents.
 */
package app.invite;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbero.android.R;

import app.api.ApiService;
import app.model.InviteResponse;
import app.network.ApiClient;
import app.main.core.utils.PrefsHelper;
import app.util.MessageBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteDataFragment extends Fragment implements View.OnClickListener {

    String logTag = "testing";
    /**
     * Host activity, set in onAttach only when the context is a FragmentActivity; otherwise it
     * stays null.
     */
    FragmentActivity activity;
    ProgressDialog progressDialog;
    TextView infoView1, infoView2, infoView3, infoView4;
    TextView conditionView;
    TextView userIdView;
    View rootView;
    /**
     * Filled from the invite response. shareText feeds the messaging shares, the generic share and
     * the copy button; facebookShareText feeds only the first share case.
     */
    String shareText, copiedCode, facebookShareText;
    TextView copyReferralView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invite_data_view, container, false);
        // Any failure while wiring views or starting the request is logged and swallowed, so the
        // inflated view is still returned.
        try {

            userIdView = rootView.findViewById(R.id.invite_user_id);
            copyReferralView = rootView.findViewById(R.id.img_copy_refferal_code);
            conditionView = rootView.findViewById(R.id.textView_refferal_condition);
            infoView1 = rootView.findViewById(R.id.tvv1);
            infoView2 = rootView.findViewById(R.id.tvv2);
            infoView3 = rootView.findViewById(R.id.tvv3);
            infoView4 = rootView.findViewById(R.id.tvv4);
            LinearLayout fb_Share_Layout = rootView.findViewById(R.id.layout_share_fb);
            LinearLayout whatsap_Layout = rootView.findViewById(R.id.layout_share_whatsapp);
            LinearLayout telegram_Layout = rootView.findViewById(R.id.layout_share_telegram);
            LinearLayout more_Layout = rootView.findViewById(R.id.layout_share_more);
            fb_Share_Layout.setOnClickListener(this);
            whatsap_Layout.setOnClickListener(this);
            telegram_Layout.setOnClickListener(this);
            more_Layout.setOnClickListener(InviteDataFragment.this);
            copyReferralView.setOnClickListener(this);
            String value = "Invite and Earn 500 coins \n on joining your friend";
            SpannableString ss1 = new SpannableString(value);
            // Characters 16 to 19 of this string (the end index 20 is exclusive) are "500 ", so
            // the amount is drawn at twice the size and in red; rewording the text means moving
            // both index pairs.
            ss1.setSpan(new RelativeSizeSpan(2f), 16, 20, 0); // set size
            ss1.setSpan(new ForegroundColorSpan(Color.RED), 16, 20, 0);// set color
            conditionView.setText(ss1);
            // Runs after onAttach in the lifecycle, so activity is already set when the request
            // reads preferences through it.
            loadReferralData();

        } catch (Exception exception) {
            exception.printStackTrace();
            Log.w(logTag, "onCreate: InviteDataFragment" + exception);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still showing so it does not outlive the fragment.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A reply that arrives after this finds the dialog already closed; the isShowing check
        // turns the second dismiss into a no-op.
        dismissProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View clickedView) {
        boolean isAppInstalled;
        // Dispatches on the clicked view id; each share case sends plain text through ACTION_SEND.
        switch (clickedView.getId()) {
            case R.id.layout_share_fb:
                String fbShareText = facebookShareText;
                try {
                    // Asking for package info is the install check: a NameNotFoundException means
                    // the target app is absent, and a toast replaces the intent.
                    PackageManager pm = activity.getApplicationContext().getPackageManager();
                    try {
                        pm.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                        isAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isAppInstalled = false;
                    }
                    if (isAppInstalled) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.setPackage("com.facebook.katana");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, fbShareText);
                        activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
                    } else
                        Toast.makeText(activity, "Facebook not Installed", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                break;
            case R.id.layout_share_whatsapp:
                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");

                // No install probe here; pinning the package and catching
                // ActivityNotFoundException from startActivity covers the missing-app case.
                waIntent.setPackage("com.whatsapp");

                waIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                try {
                    activity.startActivity(waIntent);
                } catch (ActivityNotFoundException onfe) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_share_telegram:
                // Same package probe as the first share case, for a different target package.
                PackageManager pm = activity.getApplicationContext().getPackageManager();
                try {
                    pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
                    isAppInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isAppInstalled = false;
                }
                if (isAppInstalled) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("org.telegram.messenger");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
                } else
                    Toast.makeText(activity, "Telegram not Installed", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_share_more:
                try {
                    // The intent is not pinned to a package, so the chooser offers any app that
                    // handles plain text.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, cn.pedant.SweetAlert.R.string.app_name);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    shareIntent.setType("text/plain");
                    // Uses the fragment's own startActivity rather than the activity field, unlike
                    // the other cases.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
                break;
            case R.id.img_copy_refferal_code:
                // The code view stays empty until a successful load fills it, so empty text means
                // there is no code yet.
                if (userIdView.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "you have no Referral Code", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("Referral code is", "" + userIdView.getText().toString());
                    // The clipboard receives shareText, the full share message, which is also kept
                    // in copiedCode.
                    copiedCode = shareText;
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", copiedCode);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), "Referral code copied Successfully", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no dialog was created, for example because the activity was finishing at
     * load time, or when it is already closed.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the request from the stored user id, token and version fields, which fall back to 0
     * or an empty string when missing. It then shows the dialog and enqueues the call. On Android,
     * Retrofit delivers the callback on the main thread, so the callback may touch views.
     */
    private void loadReferralData() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<InviteResponse> respond = apiService.getInviteData(
                PrefsHelper.getInt(activity, "userId", 0),
                PrefsHelper.getString(activity, "securitytoken", ""),
                PrefsHelper.getString(activity, "versionName", ""),
                PrefsHelper.getInt(activity, "versionCode", 0));
        // A finishing activity gets no dialog, which leaves progressDialog null;
        // dismissProgressDialog tolerates that.
        if (!activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        respond.enqueue(new Callback<InviteResponse>() {
            @Override
            public void onResponse(Call<InviteResponse> call, Response<InviteResponse> response) {
                // Dismissing first means every outcome below closes the dialog.
                dismissProgressDialog();
                // A non-2xx reply has no body to read.
                if (!response.isSuccessful()) {
                    Toast.makeText(activity, "No resources found", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A 2xx reply can still carry a non-200 status in its body; that case is shown as
                // a system message.
                if (response.body().getStatus() == 200) {
                    facebookShareText = response.body().getFacebookShareText();
                    shareText = response.body().getShareText();
                    List<String> extractedInfo = response.body().getInfoLines();
                    // Expects at least four info lines, in display order: a list of four fills
                    // views 1 to 4 from indices 0 to 3.
                    String[] info = extractedInfo.toArray(new String[extractedInfo.size()]);
                    infoView1.setText(info[0]);
                    infoView2.setText(info[1]);
                    infoView3.setText(info[2]);
                    infoView4.setText(info[3]);
                    // Filling the code view here is what lets the copy button pass its empty
                    // check.
                    userIdView.setText(response.body().getReferralCode());

                } else {
                    Toast.makeText(activity, MessageBuilder.builderOf("System Message: ").append(response.body().getMessage()).toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InviteResponse> call, Throwable t) {
                dismissProgressDialog();
                Log.e(logTag, "onResponse:Exp: " + t);
            }
        });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof FragmentActivity){
            activity = (FragmentActivity) context;

        }

    }
}
