package com.alrolio

import com.facebook.react.ReactNativeHost
import com.reactnativenavigation.NavigationActivity
import com.reactnativenavigation.react.ReactGateway

/**
 * The app's React gateway; it also counts the navigation activities alive, for AppInfo's
 * activitiesExist.
 */
class WixReactGateway(host: ReactNativeHost) : ReactGateway(host) {
    @Volatile
    private var activities = 0

    override fun onActivityCreated(activity: NavigationActivity) {
        activities++
        super.onActivityCreated(activity)
    }

    override fun onActivityDestroyed(activity: NavigationActivity) {
        activities--
        super.onActivityDestroyed(activity)
    }

    fun activitiesExist(): Boolean = activities > 0
}
