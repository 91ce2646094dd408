/*
 * Describes how a toolbar's actions are laid out: spread evenly, pinned at both ends around a
 * middle group, placed either side of a title, or split into left, center and right lists.
 */
package com.yx360.design.compose.atoms

import unnamed.Title

sealed interface ToolbarArrangement {
    //动作均分
    data class EqualSpace(
        val actions: List<DsToolbar.Action>
    ) : ToolbarArrangement

    //固定两端,不确定中间分布
    data class FixedEdges(
        val leftAction: DsToolbar.Action,
        val centerActions: List<DsToolbar.Action>,
        val rightAction: DsToolbar.Action
    ) : ToolbarArrangement

    //可确定标题
    data class WithTitle(
        val leftActions: List<DsToolbar.Action>,
        val title: Title,
        val rightActions: List<DsToolbar.Action>
    ) : ToolbarArrangement

    /**
     * Unlike FixedEdges, every slot here is a list, so any group, including the edges, may hold
     * several actions or none.
     */
    data class Positioned(
        val leftActions: List<DsToolbar.Action>,
        val centerActions: List<DsToolbar.Action>,
        val rightActions: List<DsToolbar.Action>
    ) : ToolbarArrangement


}
