package unnamed

/** Something that holds the layout templates (written from TemplatesHolder, which implements it). */
interface TemplatesProvider
