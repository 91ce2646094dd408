package unnamed

/** The host of file uploads and downloads (HostUrls). */
class FilesHostHandler(hostProvider: HostsProvider) : ConfiguredHostHandler(hostProvider, "files.messenger.example")
