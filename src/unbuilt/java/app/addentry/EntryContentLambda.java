/*
 * Function1 that captures the add-entry screen state, a modifier and nine callbacks, then forwards
 * them all to AddEntryScreenKt.entryListContent when invoked with one more argument. Nothing is
 * computed here; the object only carries the captured values until invoke runs.
 */
package app.addentry;

import androidx.compose.ui.d_2;

import g0.x_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EntryContentLambda implements Function1{
    public final d_2 modifier;
    public final AddEntryScreenUiModel state;
    public final Function0 onDateClick;
    public final Function1 onTextChanged;
    public final Function0 onLocationClick;
    public final Function0 onMoodClick;
    public final Function1 onDeleteClick;
    public final Function0 onCancel;
    public final Function1 onPhotoChanged;
    public final Function0 onSave;
    public final Function1 onTagsChanged;

    /**
     * Parameters come in the same order that invoke passes them on, not in field order; keep the
     * two in step when adding a callback.
     */
    public EntryContentLambda ( final AddEntryScreenUiModel state,  final
    Function0 onSave,  final Function0 onCancel,  final Function1 onTextChanged,  final Function0 onDateClick,  final
    d_2 modifier,  final Function0 onLocationClick,  final Function0 onMoodClick,  final Function1 onTagsChanged,  final Function1 onPhotoChanged,  final Function1 onDeleteClick) {
        this.state = state;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onTextChanged = onTextChanged;
        this.onDateClick = onDateClick;
        this.modifier = modifier;
        this.onLocationClick = onLocationClick;
        this.onMoodClick = onMoodClick;
        this.onTagsChanged = onTagsChanged;
        this.onPhotoChanged = onPhotoChanged;
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to x_2, so any other type throws ClassCastException; whatever
        // entryListContent returns is returned unchanged.
        return AddEntryScreenKt.entryListContent(
                this.state,
                this.onSave,
                this.onCancel,
                this.onTextChanged,
                this.onDateClick,
                this.modifier,
                this.onLocationClick,
                this.onMoodClick,
                this.onTagsChanged,
                this.onPhotoChanged,
                this.onDeleteClick,
                (x_2) obj
        );
    }
}
