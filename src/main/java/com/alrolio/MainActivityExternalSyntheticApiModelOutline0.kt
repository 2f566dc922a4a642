/*
 * Declares an empty internal class that has no members or behavior.
 */
package com.alrolio

internal class MainActivityExternalSyntheticApiModelOutline0 {
}
