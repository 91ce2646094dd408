/*
 * Boolean shortcuts on IsolationSubject that test whether isolation() returns a non-null value.
 */
package unnamed

val IsolationSubject.isIsolation get() = isolation() != null
val IsolationSubject.isNotIsolation get() = !isIsolation
