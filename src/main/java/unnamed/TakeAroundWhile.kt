package unnamed

/** The run of [list]'s items around [position] (that one included) for which [predicate] holds, in order. */
fun <T> takeAroundWhile(list: List<T>, position: Int, predicate: (T) -> Boolean): List<T> {
    var from = position
    var to = position + 1
    while (from > 0 && predicate(list[from - 1])) from--
    while (to < list.size && predicate(list[to])) to++
    return list.subList(from, to)
}
