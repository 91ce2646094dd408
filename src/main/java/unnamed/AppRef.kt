package unnamed

/**
 * A reference to the application; AppExtensionsKt turns it into the [AppInstance].
 */
interface AppRef
