package unnamed

/** What AttachmentGalleryComponent's builder takes through `setResultReceiver`; no caller reads a member of it. */
interface GalleryResultReceiver
