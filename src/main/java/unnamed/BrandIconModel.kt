package unnamed

/** The brand's typography tokens as `brandIcon` picks them for a theme. */
class BrandIconModel(val typography: DsBrandTypography)
