package print.model;

import org.jetbrains.annotations.NotNull;

public interface NoteEntry {
    /**
     * The date is a String, and its format is not set here.
     */
    @NotNull
    public String getDate();
    @NotNull
    public String getText();
}
