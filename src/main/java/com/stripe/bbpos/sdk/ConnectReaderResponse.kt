/*
 * A proto3 protobuf message that declares no fields, so its only content is the unknown-field
 * bytes read or set on it. The ADAPTER writes those bytes verbatim and gathers every decoded tag
 * into them, and newBuilder, Builder.build and copy move the same bytes between instances without
 * changing them.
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

class ConnectReaderResponse(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConnectReaderResponse, ConnectReaderResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * The builder is seeded with this instance's unknown bytes, so build() on it without further
   * changes yields an instance equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConnectReaderResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  fun copy(unknownFields: ByteString = this.unknownFields): ConnectReaderResponse = ConnectReaderResponse(unknownFields)

  override fun toString(): String = "ConnectReaderResponse{}"

  class Builder : Message.Builder<ConnectReaderResponse, Builder>() {
    override fun build(): ConnectReaderResponse = ConnectReaderResponse(
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ConnectReaderResponse> = object : ProtoAdapter<ConnectReaderResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConnectReaderResponse::class, 
      "type.googleapis.com/ConnectReaderResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/connect_reader.proto"
    ) {
      // The size equals the unknown byte count, so it stays in step with what both encode
      // overloads write.
      override fun encodedSize(value: ConnectReaderResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ConnectReaderResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ConnectReaderResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // No tag is known here, so each one, including ones a newer schema might add, is read as an
      // unknown field and kept for re-encoding.
      override fun decode(reader: ProtoReader): ConnectReaderResponse {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return ConnectReaderResponse(
          unknownFields = unknownFields
        )
      }

      // Removing the unknown bytes leaves an instance equal to a default-constructed one.
      override fun redact(value: ConnectReaderResponse): ConnectReaderResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
