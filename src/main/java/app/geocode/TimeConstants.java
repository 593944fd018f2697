package app.geocode;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class TimeConstants {
   public static final long defaultDelay;

   static {
      // 500 milliseconds, expressed as an encoded kotlin Duration rather than plain milliseconds.
      defaultDelay = DurationKt.toDuration(500, DurationUnit.MILLISECONDS);
   }

   public static final long getDefaultDelay() {
      return defaultDelay;
   }
}
