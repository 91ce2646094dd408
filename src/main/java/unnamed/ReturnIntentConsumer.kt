package unnamed

import android.content.Intent

/** Takes an intent that returns to a screen the messenger left (ReturnIntentProvider's); true when it was one. */
interface ReturnIntentConsumer {
    fun consume(intent: Intent?): Boolean
}
