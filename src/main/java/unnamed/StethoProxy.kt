package unnamed

/** A debugging proxy the network configuration may carry; the flags network is built without one. */
interface StethoProxy
