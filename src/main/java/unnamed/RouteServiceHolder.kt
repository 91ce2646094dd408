package unnamed

/**
 * Gives the drive code the route service the drive SDK registered in [SdkComponents] (the drive
 * SDK plugin registers its route repository there), or null while none is registered.
 */
class RouteServiceHolder private constructor() {
    fun getService(): RouteRequester? = SdkComponents.instance.find(RouteRequester::class.java)

    companion object {
        val instance = RouteServiceHolder()
    }
}
