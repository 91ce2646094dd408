/*
 * Marks a parsing context type as preserved, adding no members of its own.
 */
package unnamed

@Preserved
interface AnnotatedParsingRoute : ParsingContext
