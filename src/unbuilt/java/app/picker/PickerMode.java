package app.picker;

import org.jetbrains.annotations.NotNull;

import p00.a_2;
import p00.b_2;

/**
 * Picker content modes; the declaration order fixes their ordinals and the order of the entries.
 */
public enum PickerMode {
	ALL_NO_VIDEO,
	ALL,
	IMAGE,
	IMAGE_AND_VIDEO;

	/**
	 * Built once from values(), so callers share it instead of copying the array each time.
	 */
	private static final a_2 entries = b_2.a(values());

	@NotNull
	public static a_2 getEntries() {
		return entries;
	}
}
