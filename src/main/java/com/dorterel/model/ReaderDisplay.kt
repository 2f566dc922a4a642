/*
 * Parses a reader display JSON string, reading tax, total, currency and line items once at
 * construction.
 */
package com.dorterel.model

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class ReaderDisplay(json: String) : JSONObject(json) {
  var tax = this.getLong("tax")
  var total = this.getLong("total")
  var currency: String
  var lineItems: List<ReaderDisplayLineItem>

  init {
    this.currency = this.getString("currency")
    val lineItemJsonArray = this.getJSONArray("lineItems")
    // Each array element is reserialized and parsed again by ReaderDisplayLineItem; a missing key
    // throws JSONException.
    val lineItemsJsonObject = (0 until lineItemJsonArray.length()).map {
      lineItemJsonArray.getJSONObject(it)
    }
    this.lineItems = lineItemsJsonObject.map {
      ReaderDisplayLineItem(it.toString())
    }
  }
}
