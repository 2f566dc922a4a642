package ly.img.android.pesdk.backend.model

/**
 * This class is used to configure the behaviour on host app.
 */
object AndroidConfiguration {
  /**
   * Whether the gallery picker from API 33 is used or not.
   * In case of `True`, the PhotoPicker of API 33 is used or a static version from backport (if there is available).
   * or
   * In case of `False`, the Intent.GET_CONTENT Approach
   * navigates into the MediaStore and if there is available a backports of the api 33 PhotoPicker that one is used.
   * Default value is always true.
   */
  var useAndroid13GalleryPicker = true

  /**
   * Whether the permission to post notifications is asked for or not.
   * In case of `True` a UI will pop up asking for permission to post video export notification after
   * starting a video export job.
   * In case of `False`, notifications are not posted.
   * Default value is always true.
   */
  var askNotificationPermission = true
}
