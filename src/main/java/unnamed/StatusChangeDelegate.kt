package unnamed

/** Sets the status a duration row chose; onFail runs when it could not be set. */
interface StatusChangeDelegate {
    fun makeAvailable(args: MakeAvailableArguments, onFail: () -> Unit)
}
