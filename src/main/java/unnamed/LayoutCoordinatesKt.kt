package unnamed

fun PointerInputHandler2.layoutCoordinates(): PointerNode {
    // Passes the mask built from 16 to requireCoordinator.
    return requireCoordinator(this, Mask.maskToInt(16))
}
