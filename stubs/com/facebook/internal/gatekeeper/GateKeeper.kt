// Stand-in for com.facebook.internal.gatekeeper.GateKeeper (Facebook Android SDK, not served): a named
// gatekeeper flag, as GateKeeperCache keys it by name.
package com.facebook.internal.gatekeeper

data class GateKeeper(val name: String)
