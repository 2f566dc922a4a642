/*
 * A proto3 protobuf message with no declared fields, whose state is only the unknown-field bytes
 * that arrive with it. Decoding through the ADAPTER stores every tag as unknown, encoding writes
 * those bytes back out as they are, and the Builder and copy preserve them, so the bytes read are
 * the bytes written.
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

class ReaderConnectedResult(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ReaderConnectedResult, ReaderConnectedResult.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReaderConnectedResult) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The default argument keeps the current unknown bytes, so copy() with no arguments returns an
   * equal instance.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): ReaderConnectedResult = ReaderConnectedResult(unknownFields)

  /**
   * The text is fixed and omits the unknown bytes, so two unequal instances print the same.
   */
  override fun toString(): String = "ReaderConnectedResult{}"

  class Builder : Message.Builder<ReaderConnectedResult, Builder>() {
    override fun build(): ReaderConnectedResult = ReaderConnectedResult(
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ReaderConnectedResult> = object : ProtoAdapter<ReaderConnectedResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReaderConnectedResult::class, 
      "type.googleapis.com/ReaderConnectedResult", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/connect_reader.proto"
    ) {
      // The size is the raw unknown byte count; the two encode methods write exactly these bytes,
      // so the count matches their output.
      override fun encodedSize(value: ReaderConnectedResult): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReaderConnectedResult) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ReaderConnectedResult) {
        writer.writeBytes(value.unknownFields)
      }

      // forEachTag returns the unknown fields recorded while looping, and since every tag goes to
      // readUnknownField an input carrying fields 1 and 5 yields both in that result.
      override fun decode(reader: ProtoReader): ReaderConnectedResult {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return ReaderConnectedResult(
          unknownFields = unknownFields
        )
      }

      // Redacting drops all unknown bytes, so the redacted instance encodes to zero bytes.
      override fun redact(value: ReaderConnectedResult): ReaderConnectedResult = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
