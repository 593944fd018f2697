/*
 * Static setters that put an IntentHelper and a FeatureFlagsProvider into a
 * DraftsBottomSheetFragment's fields; each is independent and overwrites any earlier value.
 */
package shopping.drafts;

import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.common.helpers.IntentHelper;

public abstract class DraftsFragmentSetters {
   public static void setFragmentHelper(DraftsBottomSheetFragment type, IntentHelper helper) {
      type.intentHelper = helper;
   }
   public static void setFeatureFlags(DraftsBottomSheetFragment type, FeatureFlagsProvider featureFlagsProvider) {
      type.featureFlagsProvider = featureFlagsProvider;
   }

}
