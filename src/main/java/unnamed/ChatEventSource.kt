/*
 * Combines ContentHolder and ChatListener into one type that adds no members.
 */
package unnamed

interface ChatEventSource: ContentHolder, ChatListener
