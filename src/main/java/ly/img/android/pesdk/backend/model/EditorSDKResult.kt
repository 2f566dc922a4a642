package ly.img.android.pesdk.backend.model

import android.content.Intent
import android.net.Uri
import kotlin.jvm.JvmField
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.kotlin_extension.IntentHelper

/**
 * This is a wrapper class wrap you intent from the editor.
 * Use [EditorSDKResult.Builder] to set the result data.
 * Wrap the intent with [EditorSDKResult] to read the data out of the intent.
 */
class EditorSDKResult(val intent: Intent) {

  // Check if its an IMGLY result
  init {
    // Only intents that carry this marker extra are accepted, so a foreign intent fails here
    // before any extra is read.
    if (!intent.getBooleanExtra("IS_IMGLY_RESULT", false)) {
      throw NotAnImglyResultException()
    }
  }

  /**
   * The source Uri that was send to the intent
   */
  var sourceUri: Uri?
    get() = IntentHelper.read(intent, sourceUriKey.id, Uri::class) as Uri?
    internal set(value) {
      // Stored under the enum name as the extra key, which is also what LegacySupport exposes.
      IntentHelper.write(intent, sourceUriKey.id, Uri::class, value)
    }

  /**
   * The result Uri from the edited file that was received from the intent
   */
  var resultUri: Uri?
    get() = IntentHelper.read(intent, resultUriKey.id, Uri::class) as Uri?
    internal set(value) {
      IntentHelper.write(intent, resultUriKey.id, Uri::class, value)
    }

  /**
   * The product that is written to the intent
   */
  internal fun setProduct(product: IMGLYProduct) {
    IntentHelper.write(intent, productKey.id, IMGLYProduct::class, product)
  }

  /**
   * Additional information about the result state.
   */
  internal fun setResultStatus(status: Status) {
    // The status is stored as an enum through IntentHelper, so readers need the same Status type
    // to decode it.
    IntentHelper.write(intent, resultStatusKey.id, Status::class, status)
  }

  /**
   * Whether the settings list is released on finalize
   */
  private var needToReleaseSettingsList: Boolean = true

  /**
   * The [SettingsList] instance from the editor.
   * Only use this is you know what you are doing! Release is done by finalize - so dont use it outside.
   */
  private var settingsListField: SettingsList
    get() = IntentHelper.read(intent, settingsListKey.id, SettingsList::class) as SettingsList
    set(it) {
      // Written through IntentHelper under the SETTINGS_LIST key, the same key
      // LegacySupport.SETTINGS_LIST names.
      IntentHelper.write(intent, settingsListKey.id, SettingsList::class, it)
    }


  /**
   * The status of the editor result.
   */
  enum class Status {
    /**
     * CANCELED, DONE_WITHOUT_EXPORT, EXPORT_STARTED and EXPORT_DONE are reported by the editor
     * itself.
     */
    CANCELED,
    /**
     * This status will never come from the editor, but from the system if the activity started for a result
     * didn't return any result.
     */
    CANCELED_BY_SYSTEM,
    DONE_WITHOUT_EXPORT,
    EXPORT_STARTED,
    EXPORT_DONE
  }

  class NotAnImglyResultException : RuntimeException("This intent is not an EditorSDKResult.")

  @Deprecated("Wrap your intent with EditorSDKResult(intent) instead.")
  object LegacySupport {
    /**
     * The intent extra key of the settingsList
     */
    @JvmField
    val SETTINGS_LIST: String = Extra.SETTINGS_LIST.name

    /**
     * The intent extra key of the source Uri
     */
    @JvmField
    val SOURCE_IMAGE_URI: String = Extra.SOURCE_URI.name

    /**
     * The intent extra key of the result Uri
     */
    @JvmField
    val RESULT_IMAGE_URI: String = Extra.RESULT_URI.name
  }

  companion object {
    private val productKey = Extra.PRODUCT
    private val sourceUriKey = Extra.SOURCE_URI
    private val resultUriKey = Extra.RESULT_URI
    private val resultStatusKey = Extra.RESULT_STATUS

    /**
     * All keys come from Extra, whose id equals the enum name, so renaming a constant changes the
     * intent key.
     */
    private val settingsListKey = Extra.SETTINGS_LIST

  }

  /**
   * Wrapper class that build the result intent
   */
  class Builder @JvmOverloads constructor(val status: Status, val intent: Intent = Intent()) {
    val result: EditorSDKResult

    init {
      // The marker must be set before the wrapper is built, since the init block throws without
      // it.
      intent.putExtra("IS_IMGLY_RESULT", true)
      result = EditorSDKResult(intent).also {
        // A builder's result must not release the settings list on finalize, because the list is
        // handed on to the receiver.
        it.needToReleaseSettingsList = false
      }
      // Status is written on every build, so every built result carries one.
      result.setResultStatus(status)
    }

    fun setProduct(value: IMGLYProduct) {
      result.setProduct(value)
    }

    fun setSourceUri(value: Uri?) {
      // A null is ignored rather than written, so an earlier value in a reused intent is kept.
      if (value != null) {
        result.sourceUri = value
      }
    }

    fun setResultUri(value: Uri?) {
      if (value != null) {
        result.resultUri = value
      }
    }

    fun setSettingsList(value: SettingsList) {
      result.settingsListField = value
    }
  }

  /**
   * The [SettingsList] instance from the editor.
   * It is released on finalize, unless this result was created by a [Builder].
   */
  private val settingsListValue by lazy { settingsListField }

  /**
   * Will be true if the source Uri is different from the result Uri.
   */
  val resultIsDifferentThanSource by lazy { resultUri != sourceUri }

  @Suppress("unused")
  protected fun finalize() {
    // Only results read from a received intent release the list; finalize runs at garbage
    // collection, not at a fixed time.
    if (needToReleaseSettingsList) {
      // Reading the lazy value here reads the list out of the intent if it was not read before.
      settingsListValue.release()
    }
  }

  private enum class Extra {
    RESULT_STATUS,
    SETTINGS_LIST,
    SOURCE_URI,
    RESULT_URI,
    PRODUCT;

    /**
     * The key equals the constant name, so the order of the constants does not matter for the
     * intent.
     */
    val id: String = name
  }
}
