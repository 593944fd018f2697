/*
 * Reminder screen contract: takes UserItem lists with an id, shows a picker or an error, gives a
 * title, and dismisses.
 */
package app.talvevan;

import java.util.List;

import app.base.ResultListener;
import com.evrolor.common.bean.UserItem;

public interface TalveVanReminderView extends ResultListener {
  void updateReminderDays(List<UserItem> tripReminderDays, int id);

  void showReminderPicker();

  String getReminderTitle();

  void showError();

  void dismiss();
}
