/*
 * An abstract holder of a merge function for nullable Ints, built only from inside its own class.
 */
package unnamed

abstract class Combiner2 private constructor(val merger: BinaryFunction<Int?, Int?, Int?>) {
    companion object
}
