/*
 * Produces a V from a template and data, or null when rendering yields nothing.
 */
package unnamed

interface TemplateRenderer<D, T : TemplateBase<V>, V> {
    fun render(context: ParsingContext, template: T, data: D): V?
}
