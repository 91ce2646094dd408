/*
 * Holds one contact account and converts it to and from a map keyed by rawId, type, name and
 * mimetypes.
 */
package unnamed

data class ContactAccount(
    val rawId: String,
    val type: String,
    val name: String,
    var mimetypes: List<String>,
) {
    fun toMap(): Map<String, Any> {
        return mapOf(
            "rawId" to rawId,
            "type" to type,
            "name" to name,
            "mimetypes" to mimetypes
        )
    }

    override fun toString(): String =
        "Account(rawId=$rawId, type=$type, name=$name, mimetypes=$mimetypes)"

    companion object {
        /**
         * Each key must be present with the right type, or its cast throws; the list cast is
         * unchecked, so the types of its elements are not verified here.
         */
        fun fromMap(m: Map<String, *>): ContactAccount {
            val rawId = m["rawId"] as String
            val type = m["type"] as String
            val name = m["name"] as String
            val mimetypes = m["mimetypes"] as List<String>

            return ContactAccount(rawId, type, name, mimetypes)
        }
    }
}
