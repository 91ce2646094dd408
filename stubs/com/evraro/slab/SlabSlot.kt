// Stand-in for the slab UI library's SlabSlot (the maker's library, not held): a place on screen,
// its SlotView, that shows a slab; a UI puts the slot's view into its layout.
package com.evraro.slab

class SlabSlot(val view: SlotView)
