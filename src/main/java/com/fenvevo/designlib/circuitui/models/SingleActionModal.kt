/*
 * There are only two values, so a single-action modal keeps exactly one of its two buttons.
 */
package com.fenvevo.designlib.circuitui.models

/**
 * The one button a notification modal keeps when it offers a single action.
 */
enum class SingleActionModal {
    PRIMARY,
    SECONDARY,
}
