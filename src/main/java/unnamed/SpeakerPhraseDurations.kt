/*
 * Builds a token-to-duration map from a string-keyed map, uppercasing each key to find its
 * SpeakerPhraseToken.
 */
package unnamed

import com.yandex.mapkit.annotations.SpeakerPhraseToken

public data class SpeakerPhraseDurations(
    val durations: Map<SpeakerPhraseToken, Double>,
) {
    companion object {
        fun fromMap(map: Map<String, Any>): SpeakerPhraseDurations {
            val durations = (map["durations"] as Map<String, Double>).mapKeys {
                // valueOf throws for a name with no matching constant.
                SpeakerPhraseToken.valueOf(it.key.uppercase())
            }
            return SpeakerPhraseDurations(durations)
        }
    }
}
