package unnamed

/**
 * A message row's menu: whether the bound message can open one (a message the server knows; inside
 * a thread only where threads are on), and whether it is open now (the row shows highlighted).
 */
class MessageMenuManager {
    var canShowMenu: Boolean = false
        private set
    private var menuVisible = false

    fun bind(flags: ExperimentConfig, cursor: ChatCursor, isThread: Boolean) {
        canShowMenu = cursor.serverMessageRef != null && (!isThread || ExperimentFlags.isThreadsFeature(flags))
    }

    fun show() {
        menuVisible = canShowMenu
    }

    fun hide() {
        menuVisible = false
    }

    fun isMenuVisible(): Boolean = menuVisible

    /** A recycled row starts with no message and no menu. */
    fun reset() {
        canShowMenu = false
        menuVisible = false
    }
}
