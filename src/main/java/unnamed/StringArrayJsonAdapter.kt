/*
 * JSON codec built on Moshi for string arrays, bound to Array<String>.
 */
package unnamed

import com.squareup.moshi.Moshi

internal class StringArrayJsonAdapter(moshi: Moshi) :
    MoshiJsonCodec<Array<String>>(moshi, Array<String>::class.java)
