package unnamed

import java.util.Date

/** The media browser's date row, before the items of one day; its key is the day's negated time, apart from the items' keys. */
data class SeparatorItem(val date: Date) : BrowserItem {
    override val key: Long get() = -date.time
}
