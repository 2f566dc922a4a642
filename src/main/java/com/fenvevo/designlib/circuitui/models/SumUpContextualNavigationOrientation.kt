/*
 * Two layout directions, with ordinal 0 for HORIZONTAL and 1 for VERTICAL.
 */
package com.fenvevo.designlib.circuitui.models

enum class SumUpContextualNavigationOrientation {
    HORIZONTAL,
    VERTICAL,
}
