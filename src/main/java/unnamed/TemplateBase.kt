package unnamed

/**
 * A layout entity's template: its properties as read from a template's JSON, resolved later against
 * the data that uses the template into a [V] (written from TemplateRenderer and the template parsers).
 */
interface TemplateBase<V>
