package unnamed

import android.content.Context

/** Options of one image request that mappers and keyers read: the context it was made in. */
class RequestOptions(val context: Context)
