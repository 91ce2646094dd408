/*
 * Declares no members, so a class implements it without adding any code.
 */
package unnamed

interface ChatListener
