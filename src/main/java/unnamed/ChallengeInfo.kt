package unnamed

/** A challenge that the backend asks the payer to pass (SMS code, web page, SBP form); method names its kind. */
abstract class ChallengeInfo(val method: String)
