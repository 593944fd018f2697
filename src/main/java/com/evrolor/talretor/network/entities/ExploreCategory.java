/*
 * Defines an explore category that can be passed between Android components as a Parcelable, with
 * its identity taken from its key alone. The key-only constructor builds a placeholder with empty
 * text, zero colour and theme, no submit flag and empty sub-category and trip lists. The Parcel
 * constructor reads fields back in exactly the order writeToParcel writes them, so the two must
 * change together. equals, hashCode and getUniqueId all use the key, so two categories with the
 * same key count as the same item whatever their other fields hold.
 */
package com.evrolor.talretor.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import app.ui.delegates.UniqueContent;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ExploreCategory implements Parcelable, UniqueContent {

    /**
     * Values for the theme field; the key-only constructor sets theme to 0, which matches
     * TYPE_THEME_HIDE.
     */
    public static final int TYPE_THEME_HIDE = 0;
    public static final int TYPE_THEME_UPPER_CASE = 1;
    public static final int TYPE_THEME_LOWER_CASE = 2;

    public final String title;
    public final int titleColor;
    public final int theme;
    public final String key;
    public final String coverGuid;
    public final String bannerGuid;
    public final String description;
    public final boolean showSubmit;
    /**
     * Sub-categories are held as full ExploreCategory objects, so a category tree is parcelled
     * recursively through writeList.
     */
    public final ArrayList<ExploreCategory> subCategories;
    public final ArrayList<RemoteTrip> trips;


    /**
     * Placeholder built from a key alone, for example to look up or stand in for a category whose
     * other data is not loaded.
     */
    public ExploreCategory(String key) {
        this.title = "";
        this.titleColor = 0;
        this.theme = 0;
        this.key = key;
        this.coverGuid = "";
        this.bannerGuid = "";
        this.description = "";
        this.showSubmit = false;
        this.subCategories = new ArrayList<>();
        this.trips = new ArrayList<>();
    }

    @Override
    public boolean equals(Object other) {
        // A String argument matches when it equals the key, and another category matches when its
        // key is equal; any other type falls back to identity comparison.
        if (other instanceof String) {
            return this.key.equals(other);
        } else if (other instanceof ExploreCategory) {
            return this.key.equals(((ExploreCategory)other).key);
        }

        return super.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes the key only, matching equals; a null key gives 0.
        return this.key != null ? this.key.hashCode() : 0;
    }

    @NotNull
    public UniqueContent getUniqueContent() {
        return this;
    }

    @NotNull
    @Override
    public String getUniqueId() {
        return this.key;
    }

    /**
     * Mirrors writeToParcel field for field; reading out of order would shift every later value.
     */
    public ExploreCategory(Parcel p) {
        this.title = p.readString();
        this.titleColor = p.readInt();
        this.theme = p.readInt();
        this.key = p.readString();
        this.coverGuid = p.readString();
        this.bannerGuid = p.readString();
        this.description = p.readString();
        // showSubmit travels as a byte, 1 for true and 0 for false.
        this.showSubmit = p.readByte() != 0;
        this.subCategories = new ArrayList<ExploreCategory>();
        // Nested categories are rebuilt through CREATOR, found through this class loader.
        p.readList(this.subCategories, ExploreCategory.class.getClassLoader());
        this.trips = new ArrayList<RemoteTrip>();
        p.readList(this.trips, RemoteTrip.class.getClassLoader());
    }

    public static final Creator<ExploreCategory> CREATOR = new Creator<ExploreCategory>() {
        @Override
        public ExploreCategory createFromParcel(Parcel in) {
            return new ExploreCategory(in);
        }

        @Override
        public ExploreCategory[] newArray(int size) {
            return new ExploreCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        p.writeString(this.title);
        p.writeInt(this.titleColor);
        p.writeInt(this.theme);
        p.writeString(this.key);
        p.writeString(this.coverGuid);
        p.writeString(this.bannerGuid);
        p.writeString(this.description);
        // Written as 1 or 0 because the constructor reads any non-zero byte as true.
        p.writeByte((byte) (this.showSubmit ? 1 : 0));
        p.writeList(this.subCategories);
        p.writeList(this.trips);
    }
}
