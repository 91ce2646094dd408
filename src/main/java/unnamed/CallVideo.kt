package unnamed

/**
 * A call's video stream, as `Call.localVideo` / `Call.remoteVideo` name its type. Nothing in the
 * tree reads a member of it (the calls engine that fills it is not in the tree), so it declares none.
 */
interface CallVideo
