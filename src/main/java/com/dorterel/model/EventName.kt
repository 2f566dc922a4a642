/*
 * Names events as enum constants with no separate string field, so each constant's name is its
 * event text, such as onInitialized.
 */
package com.dorterel.model

import androidx.annotation.Keep

@Keep
enum class EventName {
  /**
   * Renaming or reordering a constant changes its name or ordinal, which any caller matching on
   * them would see.
   */
  onInitialized,
  onPerformDiscovery,
  onConnectionFailed,
  onDiscoveryFailed,
  onReaderConnected,
  // Payments
  onSwitchPaymentStep,
  onChangeReaderMessage,
  onCancelPayment,
  onCapturePayment,
  onDisableReaderDisconnect,
  // Events
  onCallForToken,
  onReaderDiscovered,
  onDiscoveryCanceled,
  onDiscoveryCancelWithError,
  onPermissionDenied,
  onReportReaderSoftwareUpdateProgress,
  onReportReaderSoftwareUpdateFinished,
  onReportReaderSoftwareUpdateFailed,
  onReportReaderEvent,
  onReportLowBatteryWarning,
  onUnexpectedReaderDisconnect,
  onConnectionStatusChange,
  onPaymentStatusChange,
  onBluetoothStatusChanged,
  onLocationStatusChanged,
  onReportBatteryLevel,
  onReportAvailableUpdate,
  onReportReaderSoftwareUpdateStarted,
}
