/*
 * Immutable value holding three sign-up consent flags. Changes are made by building new instances,
 * either through copy or through copy$default, whose bit mask picks which fields keep their
 * current value. equals compares all three flags, and hashCode combines them in field order so
 * equal instances hash alike.
 */
package ui.signupoptions;

public final class SignUpChecksStatus {
	public final boolean termsAndConditions;
	public final boolean promotionalEmails;
	public final boolean pushNotifications;

	public SignUpChecksStatus(boolean termsAndConditions, boolean promotionalEmails, boolean pushNotifications) {
		this.termsAndConditions = termsAndConditions;
		this.promotionalEmails = promotionalEmails;
		this.pushNotifications = pushNotifications;
	}

	/**
	 * Always returns a new instance, even when all three arguments match the current values.
	 */
	public final SignUpChecksStatus copy(boolean termsAndConditions, boolean promotionalEmails, boolean pushNotifications) {
		return new SignUpChecksStatus(termsAndConditions, promotionalEmails, pushNotifications);
	}

	public final boolean getTermsAndConditions() {
		return this.termsAndConditions;
	}

	public final boolean getPromotionalEmails() {
		return this.promotionalEmails;
	}

	public final boolean getPushNotifications() {
		return this.pushNotifications;
	}

	/**
	 * The terms and conditions are the one check a sign-up requires; the other two are optional.
	 */
	public final boolean getAllCheckedIfRequired() {
		return this.termsAndConditions;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SignUpChecksStatus)) {
			return false;
		} else {
			SignUpChecksStatus that = (SignUpChecksStatus)other;
			if (this.termsAndConditions != that.termsAndConditions) {
				return false;
			} else if (this.promotionalEmails != that.promotionalEmails) {
				return false;
			} else {
				return this.pushNotifications == that.pushNotifications;
			}
		}
	}

	@Override
	public int hashCode() {
		// Example: all false gives Boolean.hashCode(false) = 1237 for each flag, so (1237*31 +
		// 1237)*31 + 1237 = 1237*993 = 1228341.
		return (Boolean.hashCode(this.termsAndConditions) * 31 + Boolean.hashCode(this.promotionalEmails)) * 31 + Boolean.hashCode(this.pushNotifications);
	}

	@Override
	public String toString() {
		return "SignUpChecksStatus(termsAndConditions=" + this.termsAndConditions + ", promotionalEmails=" + this.promotionalEmails + ", pushNotifications=" + this.pushNotifications + ")";
	}

	/**
	 * Bit 1 keeps termsAndConditions, bit 2 keeps promotionalEmails and bit 4 keeps
	 * pushNotifications from status. Example: copy$default(s, true, false, false, 6, null) takes
	 * terms as true and keeps s's other two flags.
	 */
	public static SignUpChecksStatus copy$default(SignUpChecksStatus status, boolean termsAndConditions, boolean promotionalEmails, boolean pushNotifications, int mask, Object marker) {
		if ((mask & 1) != 0) {
			termsAndConditions = status.termsAndConditions;
		}

		if ((mask & 2) != 0) {
			promotionalEmails = status.promotionalEmails;
		}

		if ((mask & 4) != 0) {
			pushNotifications = status.pushNotifications;
		}

		return status.copy(termsAndConditions, promotionalEmails, pushNotifications);
	}
}
