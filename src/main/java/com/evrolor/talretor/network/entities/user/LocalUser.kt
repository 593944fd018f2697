package com.evrolor.talretor.network.entities.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Id, picture, status, trips and all flags are fixed to zero, empty or false; only names and email
 * vary.
 */
class LocalUser(
	@Transient override val firstName: String,
	@Transient override val lastName: String,
	val email: String,
	val isPhone: Boolean
) : People(0, firstName, lastName, "", 0, 0, false, false, false) {

    // A local user matches either a raw email string or another local user with the same email.
    override fun equals(other: Any?): Boolean = if (other != null)
        /**
         * A LocalUser can equal a plain String holding its email, but the String never equals it
         * back.
         */
        when (other) {
            is String -> email == other
            is LocalUser -> email == other.email
            else -> false
        }
    else false

    /**
     * The hash uses only email, as equals does, so two users with the same email hash alike.
     */
    override fun hashCode(): Int {
        return email.hashCode()
    }

	override fun describeContents(): Int = 0

	/**
	 * Only the four constructor fields are written; the fixed People fields are rebuilt by the
	 * constructor on read.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(firstName)
		dest.writeString(lastName)
		dest.writeString(email)
		dest.writeInt(if (isPhone) 1 else 0)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<LocalUser> = LocalUserCreator()

	}

	class LocalUserCreator : Parcelable.Creator<LocalUser> {

		/**
		 * Order must match writeToParcel; isPhone comes back as any nonzero int meaning true.
		 */
		override fun createFromParcel(`in`: Parcel): LocalUser {
			return LocalUser(
				`in`.readString(),
				`in`.readString(),
				`in`.readString(),
				`in`.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<LocalUser?> = arrayOfNulls(size)

	}

}
