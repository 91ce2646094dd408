package unnamed

/** Status code that a GATT callback reports (0 is success). */
@JvmInline
value class GattStatus(val value: Int)
