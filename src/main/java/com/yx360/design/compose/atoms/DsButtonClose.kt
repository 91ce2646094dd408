package com.yx360.design.compose.atoms

/**
 * Compose ИЗОМОРФ **атома ButtonClose**. Back или Close.
 */
class DsButtonClose {
    /**
     * Exactly two types, so an exhaustive when over Type must handle both cases.
     */
    enum class Type { Back, Close }
}
