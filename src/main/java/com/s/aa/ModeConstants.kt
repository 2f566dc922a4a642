package com.s.aa

/** Modes of the contactless reader configuration; a configured mode is matched by its name. */
enum class ModeConstants {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    CONTACTLESS;

    companion object {
        fun fromValue(value: String?): ModeConstants? = entries.firstOrNull { it.name == value }

        @JvmStatic
        fun lookup(value: String?): ModeConstants? = fromValue(value)
    }
}
