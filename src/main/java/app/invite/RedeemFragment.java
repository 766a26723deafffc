/*
 * Builds the redeem tab as a RecyclerView of payout options read from the payment_amounts and
 * payment_remarks string arrays, with taps going to a ClickForwarder that holds this fragment.
 * showPaytmDialog reads the stored Amount balance and wires the dialog's submit and close buttons
 * to listeners that share one RedeemOptionHolder, through which they reach this fragment's fields.
 * onAttach must have run with a FragmentActivity host first, since it sets activity and
 * rewardCallback, and onPause hides any progress dialog left open.
 */
package app.invite;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbero.android.R;

import app.adapter.PaymentOptions;
import app.main.core.interfaces.RewardHost;
import app.main.core.utils.PrefsHelper;
import app.ui.GreenBackgroundDialog;

/**
 * The Redeem tab: lists the payout options; an option opens the Paytm dialog.
 */
public class RedeemFragment extends Fragment {

    FragmentActivity activity;
    /** The host, which shows the new balance once RedeemCallback stored it. */
    RewardHost rewardCallback;
    EditText paytmNumber;
    GreenBackgroundDialog greenBackgroundDialog;
    /** The stored cash value of the coins, read when the Paytm dialog opens. */
    int balance;
    ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a FragmentActivity host is kept; the cast then throws ClassCastException if that
        // activity does not implement RewardHost.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
            rewardCallback = (RewardHost) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView optionsView = (RecyclerView) inflater.inflate(R.layout.fragment_redeem, container, false);
        // Uses the activity stored by onAttach, which stays null if the host was not a
        // FragmentActivity.
        optionsView.setLayoutManager(new LinearLayoutManager(activity));
        optionsView.setAdapter(new PaymentOptions(getResources().getStringArray(R.array.payment_amounts),
                getResources().getStringArray(R.array.payment_remarks), new ClickForwarder(this)));
        return optionsView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps a progress dialog shown during a request from staying on screen after the fragment
        // leaves the foreground.
        hideProgressDialog();
    }

    /** Opens the Paytm dialog for one payout option. */
    void showPaytmDialog(String amount, String remark) {
        // Amount is stored as a string: a missing key parses as 0, and a non-numeric value throws
        // NumberFormatException here before the dialog opens.
        balance = Integer.parseInt(PrefsHelper.getString(activity, "Amount", "0"));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_paytm);
        paytmNumber = dialog.findViewById(R.id.edt_paytm_number);
        // One holder per dialog, shared by its submit and close listeners.
        RedeemOptionHolder owner = new RedeemOptionHolder();
        dialog.findViewById(R.id.btn_submit).setOnClickListener(new PaytmSubmitListener(owner, amount, remark, dialog));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DismissListener(owner, dialog));
        dialog.show();
    }

    /**
     * Does nothing when no progress dialog was created or it is no longer showing.
     */
    final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The listeners of one Paytm dialog reach the fragment through this. */
    class RedeemOptionHolder {
        final RedeemFragment fragment = RedeemFragment.this;
    }
}
