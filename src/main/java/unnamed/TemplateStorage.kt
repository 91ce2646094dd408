/*
 * Maps template IDs to templates; put replaces an existing entry, and copyTo merges all entries
 * into a target map.
 */
package unnamed

class TemplateStorage<T : TemplateBase<*>> : ElementFlow<T> {
    private val templates: MutableMap<String, T> = MapFactory.create()

    override fun get(templateId: String): T? = templates[templateId]

    fun put(templateId: String, jsonTemplate: T) {
        templates[templateId] = jsonTemplate
    }

    fun copyTo(target: MutableMap<String, T>) {
        target.putAll(templates)
    }
}
