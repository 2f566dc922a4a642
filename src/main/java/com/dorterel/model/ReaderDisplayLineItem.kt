/*
 * Parses one line item's JSON, reading quantity, amount and displayName once; missing keys throw
 * JSONException.
 */
package com.dorterel.model

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class ReaderDisplayLineItem(json: String) : JSONObject(json) {
  var quantity = this.getInt("quantity")
  var amount = this.getLong("amount")
  var displayName: String

  init {
    this.displayName = this.getString("displayName")
  }
}
