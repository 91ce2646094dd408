package unnamed

/** The host of the connection balancer (HostUrls). */
class BalancerHostHandler(hostProvider: HostsProvider) : ConfiguredHostHandler(hostProvider, "balancer.messenger.example")
