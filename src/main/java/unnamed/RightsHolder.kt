package unnamed

/** Holds rights as a bit mask; its flags read their bit from [rightsBits] (as property delegates). */
interface RightsHolder {
    fun rightsBits(): Int
}
