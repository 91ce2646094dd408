package unnamed

/**
 * Where layout templates are looked up by id (written from its implementers TemplateStorage and
 * TemplateCacheProvider): the template, or null when none has that id.
 */
interface ElementFlow<out T : TemplateBase<*>> {
    fun get(templateId: String): T?

    /** A new in-memory template store (ParserHolder's default context starts with one). */
    companion object EnabledLocal {
        fun <T : TemplateBase<*>> create(): ElementFlow<T> = TemplateStorage()
    }
}
