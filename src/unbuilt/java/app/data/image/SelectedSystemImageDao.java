package app.data.image;

import com.evrolor.image.beans.UriSource;

import java.util.List;

/**
 * Suspending access to the selected_system_image table; each method takes the coroutine
 * continuation.
 */
public interface SelectedSystemImageDao {
   Object getSelectedImages(m00.a_2 continuation);

   Object insertSelectedImages(List<UriSource> list, m00.a_2 continuation);

   Object clearSelectedImages(m00.a_2 continuation);
}
