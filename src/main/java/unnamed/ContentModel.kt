package unnamed

import android.net.Uri

/** A model Glide loads by its content's address (UrlModelLoader hands [uri] on to the Uri loader). */
interface ContentModel {
    fun uri(): Uri
}
