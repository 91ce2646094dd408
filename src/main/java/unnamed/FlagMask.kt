/*
 * ORs one bit per flag's bit index into an int mask; duplicate flags set the same bit.
 */
package unnamed

object FlagMask {
    fun combine(flags: Array<RightsFlag<*>>): Int {
        var bitMask = 0
        for (flag in flags) {
            bitMask = bitMask or (1 shl flag.bitIndex())
        }
        return bitMask
    }
}
