/*
 * Immutable state that a sign-up screen renders, including whether the form may be submitted.
 */
package ui.signupoptions

import com.evrolor.common.bean.OwnUserProfile

data class SignUpScreenUiModel(
    val profile: OwnUserProfile?,
    val gdprRequired: Boolean,
    val showCheckboxes: Boolean,
    val highlightError: Boolean,
    val checksStatus: SignUpChecksStatus,
) {
    /**
     * True whenever gdprRequired is false; otherwise it equals checksStatus.allCheckedIfRequired.
     */
    val canSubmit: Boolean
        get() = checksStatus.allCheckedIfRequired || !gdprRequired

}
