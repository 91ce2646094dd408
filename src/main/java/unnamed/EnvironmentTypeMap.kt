package unnamed

/**
 * The environments' types as the backend's reporter takes them (MessengerModule.provideApiClient hands
 * it to OnlineReporter; no first-commit file reads a member of it).
 */
class EnvironmentTypeMap
