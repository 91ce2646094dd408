package unnamed

import org.w3c.dom.Element

/** Resolves namespace prefixes and URIs as declared on [element] and its ancestors. */
class DomNamespaceResolver(private val element: Element) : NamespaceResolver {
    override fun getNamespaceUri(name: String): String? = element.lookupNamespaceURI(name)

    override fun getQualifiedName(nameSpaceURI: String, localName: String): String? {
        val prefix = element.lookupPrefix(nameSpaceURI) ?: return null
        return "$prefix:$localName"
    }
}
