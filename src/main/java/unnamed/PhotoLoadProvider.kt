package unnamed

/** MessengerModule's PhotoLoader (no caller reads a member). */
class PhotoLoadProvider : PhotoLoader
