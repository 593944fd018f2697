/*
 * Holds one ReferenceCleaner in a final field, set once at construction.
 */
package mlkit.runtime;

public class CleanerHolder
{
    public final ReferenceCleaner cleaner;

    public CleanerHolder(ReferenceCleaner cleaner)
    {
        this.cleaner = cleaner;
    }
}
