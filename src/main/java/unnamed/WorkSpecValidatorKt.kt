package unnamed

fun validate(
    schedulers: List<nj4>,
    workSpec: ry5,
): ry5 {
    // Returns the given workSpec as is, whatever schedulers holds.
    return workSpec
}
