/*
 * Stores a user row in a DBFlow table and lets the same object be passed between Android
 * components as a Parcelable. Parcel writing and reading are paired: writeToParcel emits the six
 * properties in a fixed order and CREATOR reads them back in that order into a new User. saveUser
 * and deleteUser both fetch the writable database and model adapter for the User table and apply
 * the operation to this instance.
 */
package com.evrolor.talretor.db.entities

import android.os.Parcel
import android.os.Parcelable

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager

import profile.UserProfile

@Table(database = Database::class)
data class User(

        @PrimaryKey
        @Column(name = "id")
        override var userId: Int = 0,

        @Column(name = "first_name")
        override var firstName: String = "",

        @Column(name = "last_name")
        override var lastName: String = "",

        @Column(name = "pictureGuid")
        override var pictureGuid: String = "",

        @Column(name = "status")
        override var status: Int = 0,

        @Column(name = "trips")
        override var trips: Int = 0
) : UserProfile, Parcelable {

    /**
     * The write order must match the read order in createFromParcel; reordering or adding a
     * property in only one place shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(userId)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(pictureGuid)
        out.writeInt(status)
        out.writeInt(trips)

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun deleteUser() {
        val writableDatabase = FlowManager.getWritableDatabaseForTable(User::class.java)
        val adapter = FlowManager.getModelAdapter<User>(User::class.java)
        adapter.delete(this, writableDatabase)
    }

    fun saveUser() {
        val writableDatabase = FlowManager.getWritableDatabaseForTable(User::class.java)
        val adapter = FlowManager.getModelAdapter<User>(User::class.java)
        adapter.save(this, writableDatabase)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // Reading a null string throws here, but writeToParcel only ever writes these non-null
            // String properties.
            override fun createFromParcel(parcel: Parcel): User {
                return User(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt())
            }

            // Android uses this when unparcelling arrays of User; slots start as null.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
