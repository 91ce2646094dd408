package unnamed

/** What AttachmentGalleryComponent hands out as its `component`; no caller reads a member of it. */
interface GalleryController
