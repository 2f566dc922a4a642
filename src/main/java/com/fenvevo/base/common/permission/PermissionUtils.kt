package com.fenvevo.base.common.permission

import javax.inject.Inject

/**
 * Runtime-permission checks for the reader code.
 */
class PermissionUtils @Inject constructor()
