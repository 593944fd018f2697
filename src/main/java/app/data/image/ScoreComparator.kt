/*
 * Orders RangeDayModel by minTime descending, latest first, because the arguments are swapped;
 * compareValues therefore places a null minTime last.
 */
package app.data.image

class ScoreComparator : Comparator<SmartRangeDetector.RangeDayModel> {
    override fun compare(
        t1: SmartRangeDetector.RangeDayModel, t2: SmartRangeDetector.RangeDayModel
    ): Int {
        return compareValues(t2.minTime, t1.minTime)
    }
}
