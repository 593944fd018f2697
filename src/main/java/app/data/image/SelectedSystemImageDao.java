package app.data.image;

import com.evrolor.image.beans.UriSource;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspending access to the selected_system_image table; each method takes the coroutine
 * continuation.
 */
public interface SelectedSystemImageDao {
   Object getSelectedImages(Continuation continuation);

   Object insertSelectedImages(List<UriSource> list, Continuation continuation);

   Object clearSelectedImages(Continuation continuation);
}
