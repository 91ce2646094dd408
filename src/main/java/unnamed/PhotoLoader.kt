package unnamed

/** The profile's photo loader as MessengerModule binds it (no caller reads a member). */
interface PhotoLoader
