package unnamed

/**
 * The settings a [Configuration] carries; SettingsResolver makes a default one where it carries none. No line of the
 * tree reads a member of them, so none is declared.
 */
class Settings
