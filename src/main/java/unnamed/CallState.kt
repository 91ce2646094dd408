package unnamed

/**
 * The state of a call, as `Call.state` names its type. Nothing in the tree reads a member of it
 * (the calls engine that fills it is not in the tree), so it declares none.
 */
interface CallState
