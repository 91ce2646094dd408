/*
 * Declares an abstract class whose only constructor is private.
 */
package unnamed

abstract class NonInstantiableBase private constructor() {
    // non-instantiable
}
