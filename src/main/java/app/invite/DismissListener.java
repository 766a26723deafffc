/*
 * Click handler that only dismisses the dialog handed to its constructor, whatever view was
 * clicked.
 */
package app.invite;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissListener(final RedeemFragment.RedeemOptionHolder owner, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
