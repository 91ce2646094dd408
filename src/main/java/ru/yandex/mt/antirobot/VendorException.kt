package ru.yandex.mt.antirobot

/**
 * A crash that might have occurred if a vendor made even small mistake
 */
internal open class VendorException(cause: Throwable) : RuntimeException(cause)
