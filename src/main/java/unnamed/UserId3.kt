/*
 * Wraps a numeric uid; fromMap reads the "uid" entry through toLongValue.
 */
package unnamed

class UserId3(val uid: Long) {
	companion object Factory {
		fun fromMap(map: Map<*, *>) = UserId3(map["uid"].toLongValue())
	}
}
