/*
 * Pairs a trip with its list of entries and can be passed through a Parcel. The SerializedName
 * annotations tell Gson to map the JSON keys "trip" and "entries" onto the two fields. The only
 * constructor takes a Parcel, reading the trip as a Parcelable and then the entries as a list,
 * which is the order writeToParcel writes them.
 */
package com.evrolor.talretor.network.model.response.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evrolor.talretor.network.entities.trip.RemoteEntry;
import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java.util.ArrayList;

public class TripSyncResponse implements Parcelable {
    /**
     * Gson fills this field from the "trip" key rather than from the field name.
     */
    @SerializedName("trip")
    private final RemoteTrip remoteTrip;

    /**
     * Gson fills this field from the "entries" key.
     */
    @SerializedName("entries")
    private final ArrayList<RemoteEntry> remoteEntries;


    /**
     * Reads the trip first and the entries second; this order must match writeToParcel.
     */
    public TripSyncResponse(Parcel p) {
        remoteTrip = p.readParcelable(RemoteTrip.class.getClassLoader());
        remoteEntries = new ArrayList<>();
        // Entries are rebuilt through RemoteEntry's creator, found through its class loader.
        p.readList(remoteEntries, RemoteEntry.class.getClassLoader());
    }

    public ArrayList<RemoteEntry> getRemoteEntries() {
        // Returns the list itself, so changes made by the caller show up in this object.
        return remoteEntries;
    }

    public RemoteTrip getRemoteTrip() {
        return remoteTrip;
    }

    public static final Creator<TripSyncResponse> CREATOR = new Creator<TripSyncResponse>() {
        @Override
        public TripSyncResponse createFromParcel(Parcel in) {
            return new TripSyncResponse(in);
        }

        @Override
        public TripSyncResponse[] newArray(int size) {
            return new TripSyncResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The flags are passed on unchanged to the nested trip.
        p.writeParcelable(this.remoteTrip, flags);
        p.writeList(this.remoteEntries);
    }
}
