package unnamed

private val EMPTY_HOLDER = EmptyExpressionHolder(0)

private val EMPTY_INTS = IntArray(0)

internal fun newEmptyExpression(): EmptyExpressionHolder {
    return EmptyExpressionHolder()
}

/**
 * Every call returns the same zero-length array, so nothing is allocated.
 */
internal fun emptyValues(): IntArray {
    return EMPTY_INTS
}
