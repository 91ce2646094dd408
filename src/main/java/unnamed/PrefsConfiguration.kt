package unnamed

/**
 * The storage settings Dart sends to "initialize": the preferences name, the key and value
 * secrets, and for each persistable key its scheme of type IDs.
 */
internal class PrefsConfiguration(
    val name: String,
    val keySecret: String,
    val valueSecret: String,
    val valueIv: String,
    val schemes: Map<String, List<Int>>,
) {
    companion object {
        fun fromMap(map: Map<*, *>): PrefsConfiguration = PrefsConfiguration(
            name = map["name"] as String,
            keySecret = map["keySecret"] as String,
            valueSecret = map["valueSecret"] as String,
            valueIv = map["valueIv"] as String,
            schemes = (map["schemes"] as Map<*, *>?).orEmpty()
                .entries.associate { (key, value) -> key as String to (value as List<*>).map { (it as Number).toInt() } },
        )
    }
}
