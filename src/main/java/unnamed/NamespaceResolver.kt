/*
 * Maps names to namespace URIs and URIs plus local names to qualified names. Either lookup may
 * return null.
 */
package unnamed

interface NamespaceResolver : NamespaceScope {
    fun getNamespaceUri(name: String): String?

    fun getQualifiedName(nameSpaceURI: String, localName: String): String?
}
