package unnamed

/** Names for the sign-in states, as a report shows them. */
interface StateLabels<T> {
    /** Fully signed in with a passport account. */
    fun getUpperCode(): T

    /** Limited, without an account. */
    fun getLowerCode(): T

    /** Limited, with a passport account. */
    fun getMixedCode(): T

    fun getSyncingLabel(): T

    fun getUpgradingLabel(): T
}
