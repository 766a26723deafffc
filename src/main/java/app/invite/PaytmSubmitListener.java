/*
 * Submit handler for the redeem dialog. It reads the number typed into the fragment, checks its
 * length, and checks that the chosen amount is within the fragment's balance. It then sends the
 * redeem request and closes the dialog. A failed check shows a toast and leaves the dialog open so
 * the input can be corrected. RedeemCallback handles the reply against the same fragment.
 */
package app.invite;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.welbero.android.R;

import app.api.ApiService;
import app.ui.GreenBackgroundDialog;
import app.model.RedeemResponse;
import app.network.ApiClient;
import app.main.core.utils.PrefsHelper;
import app.util.MessageBuilder;

import retrofit2.Call;

class PaytmSubmitListener implements View.OnClickListener {
    private final RedeemFragment.RedeemOptionHolder owner;
    private final String amount;
    private final String remark;
    private final Dialog dialog;

    PaytmSubmitListener(final RedeemFragment.RedeemOptionHolder owner,
                        final String amount, final String remark, final Dialog dialog) {
        this.owner = owner;
        this.amount = amount;
        this.remark = remark;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View clickedView) {
        String paytmNumber = owner.fragment.paytmNumber.getText().toString().trim();
        Toast toast;
        // More than 9 characters after trimming: a 10-character entry passes and a 9-character one
        // fails; the characters themselves are not checked.
        if (paytmNumber.length() > 9) {
            owner.fragment.greenBackgroundDialog = new GreenBackgroundDialog(owner.fragment.getContext());
            // amount must be a decimal integer string: "100" parses to 100, while non-numeric text
            // throws NumberFormatException.
            int selectedAmount = Integer.parseInt(amount);
            RedeemFragment fragment = owner.fragment;
            // Equal to the balance is allowed: an amount of 100 submits against a balance of 100
            // and shows the toast below against 99.
            if (selectedAmount <= fragment.balance) {
                Call<RedeemResponse> redeemCall = ApiClient.getClient().create(ApiService.class).redeem(
                        PrefsHelper.getInt(fragment.activity, "userId", 0),
                        PrefsHelper.getString(fragment.activity, "securitytoken", ""),
                        PrefsHelper.getString(fragment.activity, "versionName", ""),
                        PrefsHelper.getInt(fragment.activity, "versionCode", 0),
                        paytmNumber, null, amount, remark);
                // The progress dialog is stored on the fragment so the fragment can hide it when
                // RedeemCallback reports back.
                fragment.progressDialog = new ProgressDialog(fragment.activity);
                fragment.progressDialog.setMessage(fragment.getString(R.string.loadingwait));
                fragment.progressDialog.show();
                fragment.progressDialog.setCancelable(false);
                redeemCall.enqueue(new RedeemCallback(fragment));
                // The dialog closes only after the request is enqueued; every check that fails
                // skips this line and keeps the dialog up.
                this.dialog.dismiss();
                return;
            }
            toast = Toast.makeText(fragment.activity, MessageBuilder.concatOf("Your selected amount ", selectedAmount, " is greater then your current amount ").append(owner.fragment.balance).toString(), Toast.LENGTH_SHORT);
        } else
            toast = Toast.makeText(owner.fragment.getContext(), "Invalid Paytm Number", Toast.LENGTH_SHORT);
        toast.show();
    }
}
