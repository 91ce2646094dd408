package unnamed

/** The host of the reactions' images (HostUrls). */
class ReactionsHostHandler(hostProvider: HostsProvider) : ConfiguredHostHandler(hostProvider, "reactions.messenger.example")
