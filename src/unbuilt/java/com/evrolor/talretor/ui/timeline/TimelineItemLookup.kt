package com.evrolor.talretor.ui.timeline

private class TimelineItemLookup(
    private val list: List<TimelineViewModel.TimelineItem>,
) : (Int) -> Any? {
    // Reads the item at the index; every item has a null content type.
    override fun invoke(index: Int): Any? {
        // The read still throws for an index outside the list, even though the value is discarded.
        list[index]
        return null
    }
}
