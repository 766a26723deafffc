/*
 * Handles the reply to the notifications request for NotificationFragment. It first closes the
 * fragment's progress dialog. On status 200 it stores the list in the fragment and binds it to the
 * fragment's recycler view with a vertical linear layout and default animations.
 */
package app.invite;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.NotificationAdapter;
import app.model.NotificationsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationCallback implements Callback<NotificationsResponse> {
    private final NotificationFragment fragment;

    NotificationCallback(final NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        fragment.dismissProgressDialog();
        // A non-2xx reply has a null body, so reading it throws here; the catch turns that, and
        // any binding error, into a log entry and a generic toast.
        try {
            if (response.body().getStatus() == 200) {
                fragment.notifications = response.body().getNotifications();
                NotificationAdapter notificationAdapter = new NotificationAdapter(fragment.notifications, fragment.activity, new NotificationAdapter.NotificationClickListener() {
                });
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(fragment.activity);
                fragment.recyclerView.setLayoutManager(mLayoutManager);
                fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
                fragment.recyclerView.setAdapter(notificationAdapter);
            } else
                Toast.makeText(fragment.activity, "System Message: " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(fragment.logTag, "onResponse:Exp: " + e);
            Toast.makeText(fragment.activity, "No resources found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        fragment.dismissProgressDialog();
        Log.e(fragment.logTag, "onResponse:Exp: " + t);
    }
}
