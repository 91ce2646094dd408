package unnamed

import com.facebook.internal.instrument.InstrumentData

/**
 * The order is whatever o1.compareTo(o2) returns, with o1 as the receiver: the newest first.
 */
internal object InstrumentDateComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        return o1.compareTo(o2)
    }
}
