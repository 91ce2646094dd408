package unnamed

/** What ModelInfoEncoder encodes (`modelType`, `isDownloaded`, `modelName`); no caller reads a member of it. */
interface DownloadedModel
