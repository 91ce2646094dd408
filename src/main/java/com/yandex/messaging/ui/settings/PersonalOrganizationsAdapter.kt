/*
 * Builds every row in code: a horizontal LinearLayout with a square avatar and a name that fills
 * the remaining width. Rows bind from the held list. setOrganizations swaps that list wholesale
 * and redraws everything with notifyDataSetChanged, so nothing is diffed or animated. The click
 * lambda reads onItemClick when the click happens, so a listener set after binding still receives
 * clicks.
 */
package com.yandex.messaging.ui.settings

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The user's organizations as a list to pick from (the organization popup of the settings and of the
 * chat menu): each row shows the organization's avatar and name; a click on a row tells the listener
 * its organization. [setOrganizations] replaces the whole list.
 */
class PersonalOrganizationsAdapter : RecyclerView.Adapter<PersonalOrganizationsAdapter.OrganizationViewHolder>() {

    /**
     * Binding reads only avatarRenderer and name. The id and isGuest values travel with the item
     * to the click listener.
     */
    class Organization(
        val id: Long,
        val name: String,
        val avatarRenderer: Drawable,
        val isGuest: Boolean
    )

    private var organizations: List<Organization> = emptyList()
    private var onItemClick: ((Organization) -> Unit)? = null

    fun setOrganizations(organizations: List<Organization>) {
        this.organizations = organizations
        notifyDataSetChanged()
    }

    fun getOrganizations(): List<Organization> = organizations

    fun setOnItemClickListener(listener: (Organization) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = organizations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizationViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // 40dp in pixels, truncated by toInt(). For example, density 2.625 gives 40 * 2.625 =
        // 105px per side.
        val size = (40 * context.resources.displayMetrics.density).toInt()
        val avatar = ImageView(context)
        row.addView(avatar, LinearLayout.LayoutParams(size, size))
        val name = TextView(context)
        // Width 0 with weight 1 gives the name all the width the avatar leaves.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return OrganizationViewHolder(row, avatar, name)
    }

    override fun onBindViewHolder(holder: OrganizationViewHolder, position: Int) {
        val organization = organizations[position]
        holder.avatar.setImageDrawable(organization.avatarRenderer)
        holder.name.text = organization.name
        // A new lambda on each bind captures this position's organization, so a recycled row
        // reports its current item, not its previous one.
        holder.itemView.setOnClickListener { onItemClick?.invoke(organization) }
    }

    class OrganizationViewHolder(
        row: LinearLayout,
        val avatar: ImageView,
        val name: TextView
    ) : RecyclerView.ViewHolder(row)
}
