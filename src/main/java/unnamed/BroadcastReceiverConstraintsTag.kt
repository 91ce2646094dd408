package unnamed

object BroadcastReceiverConstraintsTag {

    /**
     * The prefixed tag is computed once, when the object initialises.
     */
    private val TAG = WorkTagUtils.tagWithPrefix("BrdcstRcvrCnstrntTrckr")

    val tag: String
        get() = TAG
}
