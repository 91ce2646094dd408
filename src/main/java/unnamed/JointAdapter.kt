package unnamed

/**
 * An adapter whose rows may have a gap between them (messages the timeline has not loaded yet):
 * it says where a joint stands and binds the joint's holder to the gap.
 */
interface JointAdapter<H> {
    fun createJointHolder(): H

    fun hasJointBefore(adapterPosition: Int): Boolean

    fun hasJointAfter(adapterPosition: Int): Boolean

    fun bindJoint(jointHolder: H, firstPosition: Int, secondPosition: Int, anchorPosition: Int)

    fun unbindJoint(jointHolder: H)
}
