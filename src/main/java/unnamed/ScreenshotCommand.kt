package unnamed

/**
 * map/screenshot: a JPEG of the offscreen map window.
 */
object ScreenshotCommand : MapCommand
