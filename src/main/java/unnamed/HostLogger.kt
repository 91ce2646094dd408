package unnamed

/** The host's log, as HostDependencies hands it to the payment screens (no member is called). */
interface HostLogger
