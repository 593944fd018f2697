package app.geocode;

public abstract class TimeConstants {
   public static final long defaultDelay;

   static {
      // 500 milliseconds, in plain milliseconds as withTimeoutOrNull(Long) takes them.
      defaultDelay = 500L;
   }

   public static final long getDefaultDelay() {
      return defaultDelay;
   }
}
