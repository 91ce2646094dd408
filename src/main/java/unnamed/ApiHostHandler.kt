package unnamed

/** The host of the API's requests (HostUrls). */
class ApiHostHandler(hostProvider: HostsProvider) : ConfiguredHostHandler(hostProvider, "api.messenger.example")
