package unnamed

/** A gallery query's where clause over the media store, its values passed as arguments. */
class MediaSelection(val selection: String, val selectionArgs: Array<String>)
