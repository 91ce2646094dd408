/*
 * Turns media message data into display text through MediaMessageTextVisitor.
 */
package unnamed

import android.content.res.Resources
import com.yandex.messaging.internal.entities.MediaMessageData

internal fun MediaMessageData.describe(resources: Resources) =
    accept(MediaMessageTextVisitor(resources))
