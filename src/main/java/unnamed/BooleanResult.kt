package unnamed

/**
 * The answer to "is the screen kept on": ScreenSecurityController builds it from the window's flag.
 */
class BooleanResult(val enabled: Boolean)
