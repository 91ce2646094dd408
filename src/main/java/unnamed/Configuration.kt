package unnamed

/** A configuration that may carry [Settings]; SettingsResolver reads them. Nothing in the tree implements it. */
interface Configuration {
    val settings: Settings?
}
