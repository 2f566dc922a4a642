/*
 * Four values pair two orientations with an optional destructive variant, e.g.
 * VERTICAL_DESTRUCTIVE.
 */
package com.fenvevo.designlib.circuitui.models

/**
 * Button arrangement of a notification modal; each value has its own layout.
 */
enum class SumUpNotificationModalType {
    HORIZONTAL,
    VERTICAL,
    HORIZONTAL_DESTRUCTIVE,
    VERTICAL_DESTRUCTIVE,
}
