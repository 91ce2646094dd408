package unnamed

/**
 * Query parameters the Mob SDK adds to a request, in order (a name may repeat).
 */
data class MobQuery(val params: List<Pair<String, String>>) {
    fun merge(other: MobQuery): MobQuery = MobQuery(params + other.params)
}
