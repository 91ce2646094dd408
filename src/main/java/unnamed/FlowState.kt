package unnamed

/** A state that a StateFlowProvider's flow emits (no caller reads a member of it). */
interface FlowState
