package unnamed

fun <T> drain(list: MutableList<T>, f: (T) -> Unit) {
    list.drainListItems(f)
}

// Hands each element to the block and removes it from the list afterwards.
private fun <T> MutableList<T>.drainListItems(block: (T) -> Unit) {
    val it = iterator()
    while (it.hasNext()) {
        // If the block throws, the current element and all later ones stay in the list.
        block(it.next())
        it.remove()
    }
}
