/*
 * Binds each Referral to an item_referral row showing its name and date, inflating rows with the
 * context passed in. The list is kept by reference, so its size at each getItemCount call decides
 * how many rows appear, and an empty list shows none.
 */
package app.main.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbero.android.R;

import java.util.ArrayList;

import app.main.core.models.Referral;

/**
 * One row a user who joined with the user's referral code.
 */
public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ViewHolder> {

    private final ArrayList<Referral> referrals;
    private final Context context;

    public ReferralAdapter(ArrayList<Referral> referrals, Context context) {
        this.referrals = referrals;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_referral, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(referrals.get(position).getName());
        holder.date.setText(referrals.get(position).getDate());
    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }

    /**
     * Holds the name and date views found once per inflated row, so rebinding a recycled row skips
     * the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, date;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_referral_name);
            date = itemView.findViewById(R.id.txt_referral_date);
        }
    }
}
