package unnamed

interface ApiValueSource {
    /**
     * observeValues takes vararg names while fetchValues takes an array. Both return maps keyed by
     * String.
     */
    fun observeValues(vararg apiNames: String): CollectableFlow<Map<String, MobDataResponse>>

    suspend fun fetchValues(apiNames: Array<String>): Map<String, MobDataResponse>

    suspend fun clear()
}
