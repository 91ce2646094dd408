/*
 * Builds the texture view for a mass-transit transfer balloon. A single layout is inflated once
 * and reused for every balloon. Each call fills it with the get-off info and the get-on table from
 * the balloon's transfer. Geometry and background color are read from resources once at
 * construction, and no outline or shadow is drawn.
 */
package com.yandex.mapkit.styling.transportnavigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import com.yandex.mapkit.navigation.transport.layer.balloons.Balloon
import androidx.core.content.ContextCompat

class MasstransitTransferBalloonTextureFactory(private val context: Context) :
	SingleViewBalloonTextureFactory() {

    override fun getBalloonParams (balloon: Balloon, isNightMode: Boolean): BalloonParams = balloonParams

    /**
     * Night and day both return the same color, so isNightMode never changes the background.
     */
    override fun getNightBackgroundColor(balloon: Balloon, isNightMode: Boolean): Int = backgroundColor

    override fun getDayBackgroundColor(balloon: Balloon, isNightMode: Boolean): Int = backgroundColor

    override fun getOutlineParams(balloon: Balloon, isNightMode: Boolean): OutlineParams?  = null

    override fun getShadowParams(balloon: Balloon, isNightMode: Boolean): ShadowParams? = null

    override fun createView(balloon: Balloon, isNightMode: Boolean): View {
        // The `!!` throws if the balloon carries no transfer, so this factory must only receive
        // transfer balloons.
        val transfer = balloon.masstransitTransfer!!
        val getOffInfo = view.findViewById<View>(
			R.id.masstransit_get_off_info)
        setupGetOffInfo(context, isNightMode, transfer.getOff, getOffInfo)

        val getOnTable = view.findViewById<View>(R.id.masstransit_get_on_table) as TableLayout
        setupGetOnTable(getOnTable, transfer.getOn, context, isNightMode)

        // The same view instance is returned on every call, so each call overwrites the contents
        // shown for the previous balloon.
        return view
    }

    /**
     * Inflated without a parent during construction, before createView can run, so it is ready by
     * the first call.
     */
    private val view = LayoutInflater.from(context)
		.inflate(R.layout.mapkit_styling_transport_layout_masstransit_transfer_balloon, null)
    /**
     * Dimensions are read once in pixels via getDimension, and every balloon shares this one
     * params object.
     */
    private val balloonParams = context.resources.let { resources -> BalloonParams(
        resources.getDimension(R.dimen.mapkit_styling_transport_masstransit_manoeuvre_balloon_size_corner_leg),
        resources.getDimension(R.dimen.mapkit_styling_transport_masstransit_manoeuvre_balloon_size_corner_leg_inner_part),
        resources.getDimension(R.dimen.mapkit_styling_transport_masstransit_manoeuvre_balloon_width_center_leg),
        resources.getDimension(R.dimen.mapkit_styling_transport_masstransit_manoeuvre_balloon_height_center_leg),
        resources.getDimension(R.dimen.mapkit_styling_transport_masstransit_manoeuvre_balloon_leg_offset),
        resources.getDimension(R.dimen.mapkit_styling_transport_masstransit_manoeuvre_balloon_corner_radius),
        resources.getDimension(R.dimen.mapkit_styling_transport_tip_thickness_masstransit_maneuver_balloon_leg)) }
    private val backgroundColor = ContextCompat.getColor(context,
        R.color.mapkit_styling_transport_balloon_new_blue)
}
