/*
 * Shows a list of four report reasons and, once one is picked, sends a user report to the API.
 * onReasonSelected maps the chosen list index to a UserReportRequest reason constant, and
 * sendReport adds trip and entry ids only when they are non-zero before enqueuing the call. The
 * outcome appears as a short toast: a success message for a successful response, the offline
 * message for an error response or a failed call. The ids and API client are fixed at
 * construction.
 */
package app.reminders;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.widget.Toast;

import app.network.api.TalretorApi;
import app.resources6.StringIds;

import com.evrolor.common.network.responses.StatusResponse;
import com.evrolor.talretor.network.model.request.user.UserReportRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the given context, so getString, getResources and getApplicationContext resolve against
 * it.
 */
public class ReportDialog extends ContextWrapper {

    public final int userId;
    /**
     * A tripId or entryId of 0 means absent; sendReport leaves that id off the request.
     */
    public final int tripId;
    public final int entryId;

    public final TalretorApi apiService;

    public ReportDialog(Context context, int userId, int tripId, int entryId, TalretorApi apiService) {
        super(context);
        this.userId = userId;
        this.tripId = tripId;
        this.entryId = entryId;
        this.apiService = apiService;
    }

    public void showReportDialog() {


        // This wrapper is the dialog's context, so the wrapped context must be able to host an
        // AppCompat dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(StringIds.user_report_reason_why)
                .setItems(new CharSequence[]{
                                getString(StringIds.user_report_reason_dont_like),
                                getString(StringIds.user_report_reason_spam_scam),
                                getString(StringIds.user_report_reason_risky),
                                getString(StringIds.user_report_reason_no_fit)
                        },
                        (dialogInterface, i) -> onReasonSelected(dialogInterface, i))
                .show();
    }

    public final void onReasonSelected(DialogInterface dialogInterface, int i) {
        // Indices follow the item order, so picking the second item gives i = 1 and a spam or scam
        // report; an index outside 0 to 3 sends nothing.
        switch (i) {
            case 0:
                sendReport(UserReportRequest.REASON_DONT_LIKE);
                break;
            case 1:
                sendReport(UserReportRequest.REASON_SPAM_SCAM);
                break;
            case 2:
                sendReport(UserReportRequest.REASON_RISKY);
                break;
            case 3:
                sendReport(UserReportRequest.REASON_NO_FIT);
                break;
        }
    }

    public final void sendReport(String reason) {
        UserReportRequest userReportRequest = new UserReportRequest(userId, reason);
        // With tripId 0 and entryId 0, for example, the request carries only the user id and
        // reason.
        if (tripId != 0) {
            userReportRequest.setTripId(tripId);
        }
        if (entryId != 0) {
            userReportRequest.setEntryId(entryId);
        }

        // enqueue runs the request off the calling thread; on Android, Retrofit delivers the
        // callbacks on the main thread, so the toasts can be shown directly.
        apiService.legacy_report(userReportRequest).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // A non-2xx response shows the offline message, the same as a network failure.
                Toast.makeText(getApplicationContext(),
                        getResources()
                                .getString(response.isSuccessful() ? StringIds.user_report_success_message : StringIds.main_offline),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // Reached on network or conversion failures, and on cancellation.
                Toast.makeText(getApplicationContext(),
                        getResources().getString(StringIds.main_offline),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
