/*
 * Holds a deprecated preference file name; its deprecation points new preferences to
 * PreferenceStorageBuilder instead.
 */
package com.fenvevo.base.common.storage

/**
 * Configuration for all kinds of preferences.
 */
object PreferenceConfig {

    @Deprecated(
        "This is the 'legacy' name for app preferences, it should not be used " +
            "for new preferences",
        ReplaceWith("PreferenceStorageBuilder"),
    )
    const val basePreferenceName: String = "kaching_user_preferences"

}
