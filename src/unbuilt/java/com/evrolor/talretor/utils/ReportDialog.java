/*
 * Shows a list of report reasons and sends the chosen one as a report about a user, optionally
 * tied to a trip or an entry. The tapped row index is mapped to a fixed reason key. report then
 * builds a ReportRequest from the ids given at construction and enqueues it through RestClient.
 * The result appears as a short toast.
 */
package com.evrolor.talretor.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evrolor.common.network.responses.StatusResponse;
import com.evrolor.talretor.R;
import com.evrolor.talretor.network.model.request.user.ReportRequest;
import com.evrolor.talretor.network.retrofit.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportDialog extends ContextWrapper {

    /**
     * tripId and entryId use 0 to mean not given, while userId is always sent.
     */
    private final int userId, tripId, entryId;

    public ReportDialog(Context base, int userId, int tripId, int entryId) {
        super(base);
        this.userId = userId;
        this.tripId = tripId;
        this.entryId = entryId;
    }

    public void show(){

        new AlertDialog.Builder(this)
                .setTitle(R.string.user_report_reason_why)
                .setItems(new CharSequence[]{
                        getString(R.string.user_report_reason_dont_like),
                        getString(R.string.user_report_reason_spam_scam),
                        getString(R.string.user_report_reason_risky),
                        getString(R.string.user_report_reason_no_fit)
                }, (dialogInterface, which) -> {
                    // Indexes follow the order of the items array, so tapping the third row (which
                    // 2) sends "risky"; both lists must change together.
                    switch(which){
                        case 0:
                            report("dont_like");
                            break;
                        case 1:
                            report("spam_scam");
                            break;
                        case 2:
                            report("risky");
                            break;
                        case 3:
                            report("no_fit");
                            break;
                    }
                }).show();
    }

    private void report(String reason){
        ReportRequest reportRequest = new ReportRequest(userId, reason);
        // Zero ids are left off the request, so tripId 0 with entryId 5 sends only the entry id.
        if(tripId != 0) reportRequest.setTripId(tripId);
        if(entryId != 0) reportRequest.setEntryId(entryId);
        Call< StatusResponse > call = RestClient.getInstance(this).getTalretorAPI().report(reportRequest);
        call.enqueue(new Callback< StatusResponse >() {
            @Override
            public void onResponse(@NonNull Call< StatusResponse > call, @NonNull Response< StatusResponse > response) {
                String message;
                // An error status shows the same offline message as a network failure in
                // onFailure.
                if(response.isSuccessful()){
                    message = getResources().getString(R.string.user_report_success_message);
                } else {
                    message = getResources().getString(R.string.main_offline);
                }

                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(@NonNull Call< StatusResponse > call, @NonNull Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.main_offline), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
