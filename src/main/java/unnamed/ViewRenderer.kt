package unnamed

/**
 * A renderer that draws a call's video into a view: FirstFrameViewRenderer's base. The tree calls
 * none of its own members (only FirstFrameViewRenderer's attach/detach), so it declares none.
 */
interface ViewRenderer
