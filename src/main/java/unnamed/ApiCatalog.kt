package unnamed

/**
 * getApis returns values directly, while loadApis delivers them through a collectable flow.
 */
interface ApiCatalog {
    fun init()

    fun getApis(vararg apiName: String): Map<String, MobDataResponse?>

    fun loadApis(vararg apiName: String): CollectableFlow<Map<String?, MobDataResponse?>?>
}
