/*
 * Prepares shared storage when the library starts: on the first start it copies config and data
 * from an already initialised related app in the background, and on later starts it only announces
 * that storage is ready. run picks the path from the persisted initialised flag. The first-start
 * path asks installed related apps over IPC, one at a time, until one answers with a bundle. It
 * then updates config, imports the data and introduces this app to every installed related app.
 * Only then does it mark storage initialised and emit the initialised event.
 */
package com.garlanex

import android.content.Context
import android.os.BaseBundle
import com.garlanex.config.Config
import com.garlanex.emitter.EventEmitter
import com.garlanex.ipc.IPC
import com.garlanex.storage.DataImporter
import com.garlanex.storage.Storage
import com.garlanex.utils.getInstalledStorageIds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

class Initializer(
    private val context: Context,
    private val config: Config,
    private val storage: Storage
) {
    fun run() {
        if (!storage.isInitialized()) {
            doFirstInitialisationOnBackground()
        } else {
            emit()
        }
    }

    private fun doFirstInitialisationOnBackground() {
        // run returns at once; the import and the initialised event happen later on a coroutine.
        GlobalScope.launch {
            firstInitialisation()
        }
    }

    /**
     * Gets data from the first found initialized related app and initializes local storage.
     * If there are no initialized related apps, just marks storage as initialized.
     */
    private fun firstInitialisation() {
        val relatedAppsInstalled =
            getInstalledStorageIds(context, config.appIds)
        if (relatedAppsInstalled.isEmpty()) {
            setInitialized()
            return
        }
        val ipc = IPC(context, config.myStorageId)

        var bundle: BaseBundle? = null
        var installedRelatedAppsCounter = 0
        // sending introduce request until there is some initialized related app
        // (bundle response is returned)
        while (bundle == null && installedRelatedAppsCounter < relatedAppsInstalled.size) {
            val relatedAppPackageId = config.appIds.getAndroidId(relatedAppsInstalled[installedRelatedAppsCounter])
            bundle = ipc.requestConfigAndData(relatedAppPackageId)
            ++installedRelatedAppsCounter
        }

        // If no app returned a bundle, nothing is imported, but storage is still marked
        // initialised.
        if (bundle != null) {
            val configStr = bundle.getString("config")
            val dataStr = bundle.getString("data")
            // A bundle without either key throws before setInitialized, so storage stays unmarked
            // and no initialised event is emitted.
            if (configStr == null) throw Exception("SharedStorage: bundle should provide config")
            if (dataStr == null) throw Exception("SharedStorage: bundle should provide data")
            config.updateIfNeeded(configStr)

            val dataFromRelatedAppsJArr =
                DataImporter(storage, config).importAndGenerateMyData(JSONArray(dataStr))

            // All installed related apps are introduced to, not only the one that answered.
            ipc.introduceMyself(
                config.appIds.convertToAndroidIds(relatedAppsInstalled),
                dataFromRelatedAppsJArr.toString(),
                storage.getConfig()
            )
        }

        setInitialized()
    }

    /**
     * The flag is persisted before the event, so a listener that calls isReady on the event sees
     * true.
     */
    private fun setInitialized() {
        storage.setInitialized()
        emit()
    }

    private fun emit() {
        val eventEmitter = EventEmitter(context)
        eventEmitter.emitInitializedEvent()
    }
}
