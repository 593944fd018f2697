/*
 * Immutable pair of a progress ratio and a remaining time in seconds, with value-based equals,
 * hashCode and toString.
 */
package app.data.image;

public final class SuggestionsProgressRatio {
   public final float ratio;
   public final int timeLeftInSeconds;

   public SuggestionsProgressRatio(float ratio, int timeLeftInSeconds) {
      this.ratio = ratio;
      this.timeLeftInSeconds = timeLeftInSeconds;
   }

   public final float getRatio() {
      return this.ratio;
   }

   public final int getTimeLeftInSeconds() {
      return this.timeLeftInSeconds;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SuggestionsProgressRatio)) {
         return false;
      } else {
         SuggestionsProgressRatio that = (SuggestionsProgressRatio)other;
         // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
         // which keeps equals consistent with Float.hashCode.
         if (Float.compare(this.ratio, that.ratio) != 0) {
            return false;
         } else {
            return this.timeLeftInSeconds == that.timeLeftInSeconds;
         }
      }
   }

   @Override
   public int hashCode() {
      int result = Float.hashCode(this.ratio);
      // Combines the two field hashes with the usual multiplier 31; the product may overflow and
      // wrap, which does no harm to a hash.
      return result * 31 + Integer.hashCode(this.timeLeftInSeconds);
   }

   @Override
   public String toString() {
      float ratioValue = this.ratio;
      int timeLeft = this.timeLeftInSeconds;
      return "SuggestionsProgressRatio(ratio=" + ratioValue + ", timeLeftInSeconds=" + timeLeft + ")";
   }
}
