/*
 * Holds a templates container and a parsing logger, and implements TemplatesProvider.
 */
package unnamed

import com.yandex.div.storage.templates.TemplatesContainer

open class TemplatesHolder(private val templateContainer: TemplatesContainer, private val internalLogger: ParsingLogger) : TemplatesProvider {
    companion object
}
