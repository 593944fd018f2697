package injection;

public interface ViewModelStoreProvider {
    /**
     * The return type is used by its name as it stands.
     */
    androidx.lifecycle.LiveData getViewModelStore();
}
