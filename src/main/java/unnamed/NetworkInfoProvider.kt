package unnamed

/** The device's network state for a call; CallController hands it a listener (no member is called). */
interface NetworkInfoProvider {
    interface NetworkListener
}
