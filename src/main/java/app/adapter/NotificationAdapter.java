/*
 * Binds each NotificationModel in the list to an item_notification row, inflated with the context
 * given at construction. onCreateViewHolder inflates a row, its ViewHolder looks up the three text
 * views once, and onBindViewHolder copies title, message and date from the item at that position.
 * The list is held by reference, so a caller that changes it must notify the adapter before the
 * RecyclerView redraws.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbero.android.R;

import java.util.ArrayList;

import app.model.NotificationModel;

/**
 * One row a notification: title, message and date.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /** Notification rows have no click action yet. */
    public interface NotificationClickListener {
    }

    /**
     * Rows are read from this list by position and counted by its size, so an empty list shows no
     * rows and a null list throws on the first count.
     */
    private final ArrayList<NotificationModel> notifications;
    private final Context context;

    public NotificationAdapter(ArrayList<NotificationModel> notifications, Context context, NotificationClickListener listener) {
        this.notifications = notifications;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationModel notification = notifications.get(position);
        holder.title.setText(notification.getTitle());
        holder.message.setText(notification.getMessage());
        holder.date.setText(notification.getDate());
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Keeps the three views found once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, message, date;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_notification_title);
            message = itemView.findViewById(R.id.txt_notification_message);
            date = itemView.findViewById(R.id.txt_notification_date);
        }
    }
}
