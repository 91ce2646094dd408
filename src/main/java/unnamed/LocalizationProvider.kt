package unnamed

/** A profile's localization; listeners hear when it changes. */
interface LocalizationProvider {
    fun subscribe(listener: () -> Unit): Subscription
}
