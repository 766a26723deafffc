/*
 * Shows the user's notifications in a list under a toolbar whose back arrow pops the fragment back
 * stack. The request starts while the view is built, under a non-cancelable progress dialog.
 * NotificationCallback answers it and writes into this fragment's package-private fields. The call
 * is kept so onDestroyView can cancel it together with the view.
 */
package app.invite;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welbero.android.R;

import app.api.ApiService;
import app.model.NotificationModel;
import app.model.NotificationsResponse;
import app.network.ApiClient;
import app.main.core.utils.PrefsHelper;

import java.util.ArrayList;

import retrofit2.Call;

public class NotificationFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * Stays null until a status-200 reply, which NotificationCallback writes here.
     */
    ArrayList<NotificationModel> notifications = null;
    /**
     * Set in onAttach, which runs before onCreateView reads preferences through it.
     */
    FragmentActivity activity;
    String logTag = "testing";
    /**
     * The pending request; assigned near the end of onCreateView and cancelled in onDestroyView.
     */
    Call<NotificationsResponse> call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Notification");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager().popBackStack();
            }
        });
        recyclerView = rootView.findViewById(R.id.notification_recycle);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Preferences that are missing fall back to 0 or an empty string.
        Call<NotificationsResponse> responseCall = apiService.getNotifications(
                PrefsHelper.getInt(activity, "userId", 0),
                PrefsHelper.getString(activity, "securitytoken", ""),
                PrefsHelper.getString(activity, "versionName", ""),
                PrefsHelper.getInt(activity, "versionCode", 0));
        // A finishing activity gets no dialog, so progressDialog may stay null;
        // dismissProgressDialog checks for that.
        if (!activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.loadingwait));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        // Enqueued after the dialog is shown, so the callback's dismiss finds it in place unless
        // the activity was finishing.
        responseCall.enqueue(new NotificationCallback(this));
        call = responseCall;
        return rootView;
    }

    /** Cancels the request with the view, so its answer is not bound into a destroyed view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        call.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both onPause and onStop dismiss; the isShowing check makes the repeat a no-op.
        dismissProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgressDialog();
    }

    /**
     * Package-private so NotificationCallback can close the dialog on every reply path.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof FragmentActivity){
            activity = (FragmentActivity) context;
        }
    }
}
