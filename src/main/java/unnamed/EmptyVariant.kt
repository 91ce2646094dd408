/*
 * Declares a Variant subclass with no members and a private constructor.
 */
package unnamed

class EmptyVariant private constructor() : Variant()
