/*
 * Four picker modes, also offered as a Kotlin EnumEntries list.
 */
package app.picker;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PickerMode {
	ALL_NO_VIDEO,
	ALL,
	IMAGE,
	IMAGE_AND_VIDEO;

	/**
	 * Built once at class load, so getEntries returns the same list object on every call.
	 */
	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	public static EnumEntries getEntries() {
		return entries;
	}
}
