package unnamed

/**
 * Declares no members, so all behaviour comes from BridgeBase.
 */
internal class CompositeBridge : BridgeBase(), Bridge
