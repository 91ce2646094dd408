/*
 * Declares an empty abstract base class; subclasses supply every member.
 */
package unnamed

abstract class DefaultBase
