package com.yx360.design.compose.atoms

import unnamed.DsTopBarStatus

/**
 * Compose ИЗОМОРФ **атома Status**. 4 размера (Xs/Sm/Md/Lg).
 * [Preset] (Success/Danger/Unknown) или [OnlineStatus] (Online/Busy/Away).
 */
class DsStatus {
    enum class Size { Xs, Sm, Md, Lg }

    /**
     * Preset and OnlineStatus both implement DsTopBarStatus, so either fits where DsTopBarStatus is
     * expected.
     */
    enum class Preset : DsTopBarStatus { Success, Danger, Unknown }

    enum class OnlineStatus : DsTopBarStatus { Online, Busy, Away }
}
