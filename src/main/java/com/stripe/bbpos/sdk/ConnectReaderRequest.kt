/*
 * A proto3 protobuf message with no declared fields, so its whole content is the unknown-field
 * bytes it carries. The ADAPTER writes those bytes out unchanged and reads every incoming tag back
 * into them, while the Builder and copy pass the same bytes between instances.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

import kotlin.jvm.JvmField

import okio.ByteString

class ConnectReaderRequest(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConnectReaderRequest, ConnectReaderRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * With no declared fields, two instances are equal exactly when their unknown-field bytes match;
   * hashCode uses the same bytes so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConnectReaderRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  fun copy(unknownFields: ByteString = this.unknownFields): ConnectReaderRequest = ConnectReaderRequest(unknownFields)

  override fun toString(): String = "ConnectReaderRequest{}"

  class Builder : Message.Builder<ConnectReaderRequest, Builder>() {
    override fun build(): ConnectReaderRequest = ConnectReaderRequest(
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ConnectReaderRequest> = object : ProtoAdapter<ConnectReaderRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConnectReaderRequest::class, 
      "type.googleapis.com/ConnectReaderRequest", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/connect_reader.proto"
    ) {
      // The encoded size is just the raw unknown-byte count, so a message built with the default
      // empty bytes encodes to zero bytes.
      override fun encodedSize(value: ConnectReaderRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ConnectReaderRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ConnectReaderRequest) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag falls to the else branch, so a payload holding fields numbered 1 and 2 keeps
      // both as unknown bytes instead of dropping them, and re-encoding writes them back.
      override fun decode(reader: ProtoReader): ConnectReaderRequest {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return ConnectReaderRequest(
          unknownFields = unknownFields
        )
      }

      // Redaction clears the unknown bytes, and with no known fields left the result carries no
      // data.
      override fun redact(value: ConnectReaderRequest): ConnectReaderRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
