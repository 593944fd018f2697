package timeline

/**
 * One step of a timeline; a completed step is drawn in green, an open one in almost white.
 */
interface TimelineStep {
    fun isCompleted(): Boolean
}
