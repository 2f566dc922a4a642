/*
 * Bundles one stored offline payment intent request with the reader and connection records it
 * belongs to, plus two flags that travel with it through forwarding.
 */
package com.stripe.offlinemode.models

import com.stripe.proto.model.offline_mode.OfflineConnection
import com.stripe.proto.model.offline_mode.OfflinePaymentIntentRequest
import com.stripe.proto.model.offline_mode.OfflineReader

internal data class ForwardOfflinePaymentRequest(
  val offlineReader: OfflineReader,
  val offlineConnection: OfflineConnection,
  val offlinePaymentIntentRequest: OfflinePaymentIntentRequest,
  val hasMoreRelatedRequests: Boolean,
  val hasMore: Boolean
)
