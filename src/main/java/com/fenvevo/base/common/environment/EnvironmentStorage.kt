/*
 * Stores and reads the selected environment name in one named preference store. Every
 * PreferenceStorage call is delegated to the instance that the injected builder creates for that
 * store name.
 */
package com.fenvevo.base.common.environment

import com.fenvevo.base.common.storage.PreferenceStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder

import javax.inject.Inject

class EnvironmentStorage @Inject constructor(
    preferenceBuilder: PreferenceStorageBuilder
) : PreferenceStorage by preferenceBuilder.build(PREFERENCES_NAME) {

    /**
     * Nullable result, so callers must handle the case where no name has been stored.
     */
    fun getEnvironmentName(): String? = getString(KEY_ENVIRONMENT_NAME)
    fun setEnvironmentName(name: String) = put(KEY_ENVIRONMENT_NAME, name)

    companion object {

        private const val PREFERENCES_NAME = "kaching_user_preferences"
        private const val KEY_ENVIRONMENT_NAME = "environment_name"
    }
}
