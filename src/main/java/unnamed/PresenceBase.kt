package unnamed

/**
 * An account's presence as the profile screen shows it (online, away, busy, a coloured status...).
 */
interface PresenceBase
