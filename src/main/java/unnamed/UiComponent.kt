package unnamed

/** What AttachmentGalleryComponent's builder takes through `setUiComponent`; no caller reads a member of it. */
interface UiComponent
