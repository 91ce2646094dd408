package unnamed

/**
 * The pinned chats' new order after the user moved some of them (ChangePinOrderAction): the pinned
 * chats named in the reordered list come first, in its order; the pinned ones it does not name
 * follow in their stored order; a named chat that is not pinned is left out (the rule is chosen:
 * the tree gives none).
 */
class PinOrderCalculator {
    fun calculate(pinned: MutableList<String>, reorderedChats: List<String>): List<String> {
        val moved = reorderedChats.filter { it in pinned }.distinct()
        return moved + pinned.filterNot { it in moved }
    }
}
