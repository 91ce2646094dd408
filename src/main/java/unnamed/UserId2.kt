/*
 * Wraps a numeric uid. fromMap reads it from the map's "uid" entry through asLong.
 */
package unnamed

class UserId2(val uid: Long) {
    companion object {

        fun fromMap(map: Map<*, *>): UserId2 {
            return UserId2(
                map["uid"].asLong()
            )
        }
    }

}
