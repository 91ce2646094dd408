package unnamed

/** What a ServiceInitializer hands its callback once the service is set up (no caller reads a member of it). */
interface ServiceInfo
