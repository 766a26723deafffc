/*
 * Relays a tapped payment option to the redeem fragment, passing its amount and remark straight to
 * showPaytmDialog.
 */
package app.invite;

import app.adapter.PaymentOptions;

class ClickForwarder implements PaymentOptions.PaymentOptionListener {
    private final RedeemFragment host;

    ClickForwarder(final RedeemFragment host) {
        this.host = host;
    }

    @Override
    public void onPaymentOptionClick(String amount, String remark) {
        host.showPaytmDialog(amount, remark);
    }
}
