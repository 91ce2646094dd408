package unnamed

/**
 * A challenge that the backend asks the payer to pass (3-DS page, SMS code, SBP form, ...);
 * method names its kind, id tells one challenge from the next.
 */
abstract class ChallengeInfo(val method: String) {
    open val id: String
        get() = method
}
