/*
 * Static setters that store a UserProfileRepository and a ValueStore in the matching fields of a
 * PolaroidFragment, replacing any previous value.
 */
package app.polaroid;

import app.gallery.UserProfileRepository;
import app.imageedit.ValueStore;

import com.evrolor.print.ui.article.polaroid.PolaroidFragment;

public abstract class PolaroidFragmentFieldInjector2 {
  public static void injectUserProfileRepository(PolaroidFragment instance, UserProfileRepository fieldValue) {
    instance.userProfileRepository = fieldValue;
  }

  public static void injectValueStore(PolaroidFragment instance, ValueStore fieldValue) {
    instance.valueStore = fieldValue;
  }
}
