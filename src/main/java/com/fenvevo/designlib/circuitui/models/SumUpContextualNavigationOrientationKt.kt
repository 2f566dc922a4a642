package com.fenvevo.designlib.circuitui.models

/**
 * Returns the SumUpContextualNavigationOrientation enum value based on the provided index.
 *
 * @param index The index to retrieve the corresponding SumUpContextualNavigationOrientation enum value from
 * @return The SumUpContextualNavigationOrientation enum value corresponding to the provided index
 */
internal fun getSumUpContextualNavigationOrientationFromIndex(
    index: Int
): SumUpContextualNavigationOrientation =
    when (index) {
        // Index 0 maps to HORIZONTAL, and any unrecognized index also yields HORIZONTAL, so
        // HORIZONTAL is both first value and fallback.
        0 -> SumUpContextualNavigationOrientation.HORIZONTAL
        1 -> SumUpContextualNavigationOrientation.VERTICAL
        else -> SumUpContextualNavigationOrientation.HORIZONTAL // Default value
    }
