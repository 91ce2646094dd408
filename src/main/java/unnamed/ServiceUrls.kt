/*
 * Holds optional service URLs and builds them from an untyped map. An absent key gives null, the
 * app_link key fills appLink, and a non-string value makes the cast throw ClassCastException.
 */
package unnamed

class ServiceUrls(val backend: String?, val frontend: String?, val webam: String?, val social: String?, val appLink: String?) {
    companion object {
        fun fromMap(map: Map<*, *>): ServiceUrls = ServiceUrls(
            backend = map["backend"] as String?,
            frontend = map["frontend"] as String?,
            webam = map["webam"] as String?,
            social = map["social"] as String?,
            appLink = map["app_link"] as String?
        )
    }
}
