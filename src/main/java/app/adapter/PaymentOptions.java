/*
 * Shows one row per payout option from two parallel string arrays, where index i of amounts and
 * index i of remarks describe the same option. Binding sets both texts and a click handler that
 * passes that pair to PaymentOptionListener, so the owner of the list decides what choosing an
 * option does.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbero.android.R;

/**
 * The payout options, an amount and its remark each; a tap hands the option to the listener.
 */
public class PaymentOptions extends RecyclerView.Adapter<PaymentOptions.ViewHolder> {

    public interface PaymentOptionListener {
        void onPaymentOptionClick(String amount, String remark);
    }

    /**
     * Parallel to remarks, but the row count comes from amounts alone, so remarks needs at least
     * as many entries or binding the last rows throws ArrayIndexOutOfBoundsException.
     */
    private final String[] amounts;
    private final String[] remarks;
    private final PaymentOptionListener listener;

    public PaymentOptions(String[] amounts, String[] remarks, PaymentOptionListener listener) {
        this.amounts = amounts;
        this.remarks = remarks;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_option, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final locals so the click handler keeps this position's values; the handler
        // is replaced on every bind, so a recycled row never reports the option it showed before.
        final String amount = amounts[position];
        final String remark = remarks[position];
        holder.amount.setText(amount);
        holder.remark.setText(remark);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPaymentOptionClick(amount, remark);
            }
        });
    }

    @Override
    public int getItemCount() {
        return amounts.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount, remark;

        ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.txt_payment_amount);
            remark = itemView.findViewById(R.id.txt_payment_remark);
        }
    }
}
