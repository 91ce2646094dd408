/*
 * Parses a byte array as namespace-aware XML and wraps the root element in a DomNamespaceResolver
 * for prefix lookups.
 */
package unnamed

import java.io.ByteArrayInputStream

import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Element
import org.xml.sax.InputSource

public fun ByteArray.parseXml(): NamespaceResolver {
    val newInstance: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
    // Set before newDocumentBuilder, because factory settings reach only builders created
    // afterwards.
    newInstance.setNamespaceAware(true)
    // Keep external entities and DTDs out where the parser supports switching them off
    runCatching { newInstance.setFeature("http://xml.org/sax/features/external-general-entities", false) }
    runCatching { newInstance.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
    runCatching { newInstance.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
    // Malformed or empty input makes parse throw, and the exception leaves this function
    // unhandled.
    val documentElement: Element = newInstance.newDocumentBuilder().parse(InputSource(ByteArrayInputStream(this))).getDocumentElement()
    return DomNamespaceResolver(documentElement)
}
