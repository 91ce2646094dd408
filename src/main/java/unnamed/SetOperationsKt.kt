/*
 * Symmetric difference, the elements in exactly one set: {1,2} and {2,3} give {1,3}.
 */
package unnamed

infix fun <T> Set<T>.combineSets(other: Set<T>): Set<T> =
    (this union other) subtract (this intersect other)
