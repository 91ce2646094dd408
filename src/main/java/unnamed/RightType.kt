package unnamed

/** A set of organization rights, one bit per flag (the flag's bit index). */
class RightType private constructor(private val bits: Int) {

    fun includes(flag: RightsFlag<RightType>): Boolean = bits and (1 shl flag.bitIndex()) != 0

    companion object {
        @JvmStatic
        fun fromBits(bits: Int): RightType = RightType(bits)
    }
}
