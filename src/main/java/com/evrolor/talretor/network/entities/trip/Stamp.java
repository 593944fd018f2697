/*
 * Holds a country stamp that is compared by its country code and can be passed through a Parcel.
 * The Parcel constructor and writeToParcel use the same field order. Sorting a list of stamps puts
 * the newest create time first.
 */
package com.evrolor.talretor.network.entities.trip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Stamp implements Parcelable, Comparable<Stamp> {
    public int id;
    public int countryId;
    public String pictureGuid;
    public boolean deleted;
    public long create;
    public String countryCode;

    public Stamp() {

    }
    @Override
    public boolean equals(Object other) {
        // A String argument matches when it equals countryCode, and another Stamp matches on the
        // same countryCode; null and other types never match.
        return other != null &&
                (other instanceof String && this.countryCode.equals(other) ||
                other instanceof Stamp && this.countryCode.equals(((Stamp) other).countryCode));
    }

    @Override
    public int hashCode() {
        // Uses only countryCode so the hash agrees with equals; a null code gives 0.
        return countryCode != null ? countryCode.hashCode() : 0;
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    public Stamp(Parcel in) {
        id = in.readInt();
        countryId = in.readInt();
        pictureGuid = in.readString();
        deleted = in.readByte() != 0;
        create = in.readLong();
        countryCode = in.readString();
    }

    public static final Creator<Stamp> CREATOR = new Creator<Stamp>() {
        @Override
        public Stamp createFromParcel(Parcel in) {
            return new Stamp(in);
        }

        @Override
        public Stamp[] newArray(int size) {
            return new Stamp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(countryId);
        dest.writeString(pictureGuid);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeLong(create);
        dest.writeString(countryCode);
    }

    @Override
    public int compareTo(@NonNull Stamp other) {
        // Compares other against this, which reverses the usual order: with a.create = 200 and
        // b.create = 100, a.compareTo(b) is Long(100).compareTo(200) = -1, so a sorts before b.
        return Long.valueOf(other.create).compareTo(create);
    }
}
