/*
 * Static setters that each assign one dependency directly to a CalendarDetailsFragment field. Each
 * setter's field follows the code, not its name: setRouter fills cropCache, setPresenter fills
 * imageElementsHelper, setCommonHelper fills preferenceHelper, and setDataSource fills
 * layoutHelper.
 */
package app.calendar;

import app.imageedit.ValueStore;
import app.remoteimage.ImageElementsHelper;
import app.gallery.UserProfileRepository;

import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.article.calendar.CalendarDetailsFragment;

public abstract class CalendarFragmentInjections {
  public static void setRouter(CalendarDetailsFragment injectable, ValueStore router) {
    injectable.cropCache = router;
  }

  public static void setPresenter(CalendarDetailsFragment injectable,
      ImageElementsHelper presenter) {
    injectable.imageElementsHelper = presenter;
  }

  public static void setCommonHelper(CalendarDetailsFragment injectable,
      IntentHelper commonHelper) {
    injectable.preferenceHelper = commonHelper;
  }

  public static void setDataSource(CalendarDetailsFragment injectable,
      UserProfileRepository dataSource) {
    injectable.layoutHelper = dataSource;
  }
}
