package unnamed

/** What AttachmentGalleryComponent's builder takes through `setFileInfoLiveData`; no caller reads a member of it. */
interface FileInfoLiveData
