package com.yx360.design.compose.atoms

import unnamed.StatusKind

/**
 * Compose ИЗОМОРФ **атома Status**. 4 размера (Xs/Sm/Md/Lg).
 * [Preset] (Success/Danger/Unknown) или [OnlineStatus] (Online/Busy/Away).
 */
class DsStatus {
    enum class Size { Xs, Sm, Md, Lg }

    /**
     * Preset and OnlineStatus both implement StatusKind, so either fits where StatusKind is
     * expected.
     */
    enum class Preset : StatusKind { Success, Danger, Unknown }

    enum class OnlineStatus : StatusKind { Online, Busy, Away }
}
