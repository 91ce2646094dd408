package unnamed

/** Hears the reactions a chat offers (ReactionsProvider's source delivers them once, as it starts). */
interface ReactionsListener {
    fun onReactionsLoaded(reactions: List<Int>)
}
