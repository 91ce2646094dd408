package unnamed

/**
 * The undo and redo histories TextFieldUndoHelper hands out; no caller reads a member of either.
 */
internal class UndoHistory

internal class RedoHistory
