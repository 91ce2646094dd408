/*
 * Moshi JSON codec for arrays of ForwardMessageRef, configured entirely through MoshiJsonCodec.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.yandex.messaging.internal.entities.ForwardMessageRef

class ForwardMessageRefArrayAdapter(moshi: Moshi) :
    MoshiJsonCodec<Array<ForwardMessageRef>>(moshi, Array<ForwardMessageRef>::class.java)
