/*
 * Contract for a component that fills a BookTopicBottomSheetFragment's injected fields.
 */
package aldavel;

public interface FragmentInjector
{

    public abstract void inject(BookTopicBottomSheetFragment fragment);
}
