package unnamed

/**
 * Checks whether this observation matches [characteristic]. An observation without a characteristic
 * matches any characteristic; otherwise both identifying parts must be equal.
 */
internal fun <T> com.juul.kable.f<out T>.matchesCharacteristic(characteristic: com.juul.kable.d): Boolean {
    val observationCharacteristic = this.a()
    // && binds tighter than ||, so a null characteristic matches without any comparison.
    return observationCharacteristic == null ||
            observationCharacteristic.a() == characteristic.a() && observationCharacteristic.b() == characteristic.b()
}
