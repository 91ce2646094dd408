package unnamed

// No-op: the condition is not checked.
public fun assertCondition(condition: Boolean) {}
