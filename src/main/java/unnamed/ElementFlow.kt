package unnamed

/**
 * Where layout templates are looked up by id (written from its implementers TemplateStorage and
 * TemplateCacheProvider): the template, or null when none has that id.
 */
interface ElementFlow<out T : TemplateBase<*>> {
    fun get(templateId: String): T?
}
