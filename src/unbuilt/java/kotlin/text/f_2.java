/*
 * Turns regex matcher results into nullable match objects and IntRange values. e and f return null
 * when find or a whole-input match fails. g and h pass start and end positions to
 * kotlin.ranges.d_2.u. Methods a to d only forward to e to h in turn.
 */
package kotlin.text;

import java.util.regex.Matcher;

import kotlin.ranges.IntRange;

public abstract class f_2 {

    public static final MatchResult a(Matcher $this$findNext, int from, CharSequence input) {
        return e($this$findNext, from, input);
    }

    public static final MatchResult e(Matcher $this$findNextMatchResult, int from, CharSequence input) {
        // find(from) resets the matcher and searches from that index. It throws
        // IndexOutOfBoundsException if from is negative or past the input length.
        if (!$this$findNextMatchResult.find(from)) {
            return null;
        }
        return new e_2($this$findNextMatchResult, input);
    }

    public static final MatchResult b(Matcher $this$matchEntire, CharSequence input) {
        return f($this$matchEntire, input);
    }

    public static final MatchResult f(Matcher $this$matchEntireMatchResult, CharSequence input) {
        // matches() succeeds only when the whole region matches, not just a prefix.
        if (!$this$matchEntireMatchResult.matches()) {
            return null;
        }
        return new e_2($this$matchEntireMatchResult, input);
    }

    public static final IntRange c(java.util.regex.MatchResult $this$range) {
        return g($this$range);
    }

    public static final IntRange g(java.util.regex.MatchResult $this$range) {
        return kotlin.ranges.d_2.u($this$range.start(), $this$range.end());
    }

    public static final IntRange d(java.util.regex.MatchResult matchResult, int group) {
        return h(matchResult, group);
    }

    public static final IntRange h(java.util.regex.MatchResult $this$range, int group) {
        // A group that took no part in the match gives -1 for both start and end.
        return kotlin.ranges.d_2.u($this$range.start(group), $this$range.end(group));
    }
}
