/*
 * Holds player playback settings; every flag defaults to false and the payload defaults to null.
 */
package unnamed

import org.json.JSONObject

data class PlayerPlaybackConfig(
    val autoplay: Boolean = false,
    val isMuted: Boolean = false,
    val repeatable: Boolean = false,
    val payload: JSONObject? = null,
) {

    /**
     * Prints under the DivPlayerPlaybackConfig label, e.g. DivPlayerPlaybackConfig(autoplay=false,
     * isMuted=false, repeatable=false, payload=null).
     */
    override fun toString(): String {
        return "DivPlayerPlaybackConfig(" +
                "autoplay=$autoplay, " +
                "isMuted=$isMuted, " +
                "repeatable=$repeatable, " +
                "payload=$payload" +
                ")"
    }
}
