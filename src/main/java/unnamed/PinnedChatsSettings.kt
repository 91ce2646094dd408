/*
 * Holds pinned chat ids. withinLimit is true for 0 to 99 ids and false from 100 on.
 */
package unnamed

class PinnedChatsSettings(val pinnedChats: Array<String>) {

    val withinLimit = pinnedChats.size < 100

}
