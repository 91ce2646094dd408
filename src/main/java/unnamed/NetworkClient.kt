package unnamed

/** The host's network client, as HostDependencies hands it to the payment screens (no member is called). */
interface NetworkClient
