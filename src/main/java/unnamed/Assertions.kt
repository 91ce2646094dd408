/*
 * Gathers the debug checks behind one volatile switch. Every check funnels into one of the three
 * fail overloads, which throw AssertionError only while the switch is on and return silently
 * otherwise. Most methods are aliases that forward to a small core: assertTrue, assertEquals,
 * assertSame, assertNotNull and assertNull. When assertions are off, callers keep running after a
 * failed check, so code after a check must cope with the condition being false. throwIllegalState
 * is the only method that throws regardless of the switch.
 */
package unnamed

import android.os.Looper

/**
 * The messenger's debug assertions. They are off unless [setEnabled] turns them on (debug builds):
 * then a failed check throws, otherwise it is ignored.
 */
object Assertions {
    /**
     * Volatile, so a setEnabled call on one thread is seen by checks on other threads without
     * locking.
     */
    @Volatile
    private var enabled = false

    @JvmStatic fun setEnabled(value: Boolean) { enabled = value }
    @JvmStatic fun isEnabled(): Boolean = enabled
    @JvmStatic fun isDisabled(): Boolean = !enabled
    /**
     * isDisabled, isSilent and isSuppressed all give the same negation; isDebug below gives the
     * same answer as isEnabled.
     */
    @JvmStatic fun isSilent(): Boolean = !enabled
    @JvmStatic fun isSuppressed(): Boolean = !enabled

    @JvmStatic fun fail(message: String?) { if (enabled) throw AssertionError(message) }
    @JvmStatic fun fail(message: String?, cause: Throwable?) { if (enabled) throw AssertionError(message, cause) }
    @JvmStatic fun fail(cause: Throwable?) { if (enabled) throw AssertionError(cause) }

    @JvmStatic fun assertTrue(value: Boolean) { if (!value) fail("Assertion failed") }
    /**
     * The caller evaluates the message argument before the check runs, even when value holds or
     * assertions are off.
     */
    @JvmStatic fun assertTrue(message: String?, value: Boolean) { if (!value) fail(message) }
    /**
     * Takes value first and reaches the same fail path as the message-first overload.
     */
    @JvmStatic fun assertTrue(value: Boolean, message: String?) { if (!value) fail(message) }
    @JvmStatic fun assertFalse(value: Boolean) = assertTrue(!value)
    @JvmStatic fun assertFalse(message: String?, value: Boolean) = assertTrue(message, !value)
    /**
     * The arguments swap when forwarding: message moves first to match assertTrue(message, value).
     */
    @JvmStatic fun assertFalse(value: Boolean, message: String?) = assertTrue(message, !value)
    @JvmStatic fun isTrue(value: Boolean) = assertTrue(value)
    @JvmStatic fun check(value: Boolean) = assertTrue(value)
    @JvmStatic fun check(value: Boolean, message: String?) = assertTrue(message, value)
    @JvmStatic fun checkArgument(value: Boolean) = assertTrue(value)
    @JvmStatic fun checkArgument(value: Boolean, message: String?) = assertTrue(message, value)
    @JvmStatic fun checkFalse(value: Boolean) = assertTrue(!value)
    @JvmStatic fun checkFalse(value: Boolean, message: String?) = assertTrue(message, !value)

    /**
     * Compares with ==, so equals decides. The message is built only on a mismatch: expected 3 and
     * actual 4 gives "Expected <3> but was <4>".
     */
    @JvmStatic fun assertEquals(expected: Any?, actual: Any?) { if (expected != actual) fail("Expected <$expected> but was <$actual>") }
    @JvmStatic fun assertEquals(message: String?, expected: Any?, actual: Any?) { if (expected != actual) fail(message) }
    @JvmStatic fun assertNotEquals(unexpected: Any?, actual: Any?) { if (unexpected == actual) fail("Unexpected <$actual>") }
    @JvmStatic fun assertNotEquals(message: String?, unexpected: Any?, actual: Any?) { if (unexpected == actual) fail(message) }
    @JvmStatic fun checkEqual(expected: Any?, actual: Any?) = assertEquals(expected, actual)
    @JvmStatic fun checkEquals(expected: Any?, actual: Any?) = assertEquals(expected, actual)
    @JvmStatic fun checkEquals(message: String?, expected: Any?, actual: Any?) = assertEquals(message, expected, actual)
    /**
     * Checks identity, not equality: two equal but distinct strings fail here, though assertEquals
     * would pass them.
     */
    @JvmStatic fun assertSame(expected: Any?, actual: Any?) { if (expected !== actual) fail("Expected same <$expected> but was <$actual>") }
    @JvmStatic fun assertSame(message: String?, expected: Any?, actual: Any?) { if (expected !== actual) fail(message) }
    @JvmStatic fun checkSame(expected: Any?, actual: Any?) = assertSame(expected, actual)

    @JvmStatic fun assertNotNull(value: Any?) { if (value == null) fail("Value is null") }
    @JvmStatic fun assertNotNull(value: Any?, message: String?) { if (value == null) fail(message) }
    @JvmStatic fun assertNotNull(message: String?, value: Any?) { if (value == null) fail(message) }
    @JvmStatic fun checkNotNull(value: Any?) = assertNotNull(value)
    @JvmStatic fun checkNotNull(value: Any?, message: String?) = assertNotNull(value, message)
    @JvmStatic fun assertNull(value: Any?) { if (value != null) fail("Expected null but was <$value>") }
    @JvmStatic fun assertNull(message: String?, value: Any?) { if (value != null) fail(message) }
    @JvmStatic fun checkNull(value: Any?) = assertNull(value)

    @JvmStatic fun assertOnLooper(expected: Looper?, actual: Looper?) = assertSame(expected, actual)
    @JvmStatic fun assertLooper(expected: Looper?, actual: Looper?) = assertSame(expected, actual)
    @JvmStatic fun assertSameLooper(expected: Looper?, actual: Looper?) = assertSame(expected, actual)
    @JvmStatic fun checkLooper(expected: Looper?, actual: Looper?) = assertSame(expected, actual)
    /**
     * Compares the main looper with the calling thread's looper. On a thread without a looper,
     * myLooper returns null, so the check fails there.
     */
    @JvmStatic fun assertOnUiThread() = assertSame(Looper.getMainLooper(), Looper.myLooper())

    /** The server answered a request that carries [id] with a body: a missing body is a fault. */
    @JvmStatic fun checkResponse(id: Any?, response: Any?) { if (response == null) fail("Empty response for $id") }

    /** A write answers [invalid] when it stored nothing. */
    @JvmStatic fun checkVersion(invalid: Long, actual: Long) { if (actual == invalid) fail("Version not stored") }

    @JvmStatic fun isDebug(): Boolean = enabled
    @JvmStatic fun checkSameLooper(expected: Looper?, actual: Looper?) = assertSame(expected, actual)
    @JvmStatic fun assertThread(expected: Looper?) = assertSame(expected, Looper.myLooper())
    @JvmStatic fun assertEqualsWithMessage(message: String?, expected: Any?, actual: Any?) = assertEquals(message, expected, actual)
    /**
     * The message is interpolated before fail checks the switch, so value's toString runs even
     * when assertions are off.
     */
    @JvmStatic fun failWithValue(value: Any?) = fail("Unexpected value: $value")
    @JvmStatic fun failWithDetails(message: String?, details: Any?) = fail("$message: $details")

    /** Always throws, whether assertions are on or not. */
    @JvmStatic fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** The same debug assertions under the other names some files use. */
typealias Preconditions = Assertions
/**
 * Each alias only renames the object, so all of them share the same enabled switch.
 */
typealias Asserts = Assertions
typealias Assert = Assertions
typealias DebugAsserts = Assertions
