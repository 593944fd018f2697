package injection

import androidx.lifecycle.LiveData
import app.image.callbacks.AlbumListItem

interface ViewModelStoreProvider {
    /**
     * The album list of a picker source, as the albums row shows it.
     */
    val viewModelStore: LiveData<List<AlbumListItem>>
}
