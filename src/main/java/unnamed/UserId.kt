/*
 * Wraps a numeric user id. fromMap reads its "uid" entry through MapUtils.toLong.
 */
package unnamed

class UserId(val uid: Long) {
    companion object {
        fun fromMap(map: Map<*, *>): UserId {
            val uid = MapUtils.toLong(map.get("uid"))
            return UserId(uid)
        }
    }
}
