package unnamed

/** A screen's route, as SettingsRoute declares one (its name and path stay its own). */
interface Route
