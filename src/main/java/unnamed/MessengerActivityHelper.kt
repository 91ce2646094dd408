package unnamed

/** The messenger activity's helper that MessengerComponent exposes; no caller reads a member yet. */
interface MessengerActivityHelper
