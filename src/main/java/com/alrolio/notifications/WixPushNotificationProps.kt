/*
 * Props whose title and body are always empty and which expose the underlying bundle directly;
 * copy wraps a clone of that bundle, and Bundle.clone is shallow.
 */
package com.alrolio.notifications

import android.os.Bundle
import com.alrolio.reactnativenotifications.core.notification.PushNotificationProps

class WixPushNotificationProps(bundle: Bundle?) : PushNotificationProps(bundle) {
    override fun getTitle(): String = ""
    override fun getBody(): String = ""

    override fun asBundle(): Bundle = mBundle

    override fun copy(): WixPushNotificationProps {
        val clone = mBundle.clone() as Bundle
        return WixPushNotificationProps(clone)
    }
}
