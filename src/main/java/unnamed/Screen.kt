package unnamed

/**
 * A screen that a ScreenProvider supplies; its host hands it [Callbacks] through a CallbackRegistrar.
 */
interface Screen {
    interface Callbacks
}
