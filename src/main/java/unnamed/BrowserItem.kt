package unnamed

/** A row of a media browser tab's list (a date separator or a message's item); rows are told apart by their key. */
interface BrowserItem : Keyed
