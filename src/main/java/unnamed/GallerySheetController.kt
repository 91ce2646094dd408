package unnamed

/**
 * The attachments panel's sheet state (BottomSheetBehavior's STATE_* values): a requested state
 * settles through the sheet; listeners hear each state it reaches.
 */
interface GallerySheetController {
    fun requestState(state: Int)

    fun setState(state: Int)

    fun addStateListener(listener: ValueCallback<SheetStateEvent>)

    fun removeStateListener(listener: ValueCallback<SheetStateEvent>?)
}
