package unnamed

/**
 * The host's settings of the messenger's HTTP calls (MessagingConfiguration.httpConfig, handed to the
 * backend's reporter; no first-commit file reads a member of it).
 */
interface HttpConfig
