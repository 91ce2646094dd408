/*
 * Holds a mutable position index and an optional item.
 */
package unnamed

interface IndexedItemHolder {
    var index: Int
    var item: HolderItem<*>?
}
