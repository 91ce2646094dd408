package unnamed

import com.yandex.mapkit.annotations.Speaker

/**
 * Gives a navigation's voice annotations a speaker (null: none).
 */
interface SpeakerSetter {
    fun setSpeaker(speaker: Speaker?)
}
