package com.fenvevo.receipts.core.data.model.api

/**
 * Result of a receipts call: [Success] or [Failure].
 */
sealed class ApiResult
