/*
 * Room database with a single table of notification payloads, reached through its companion
 * singleton holder.
 */
package com.alrolio.notifications.storage.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alrolio.notifications.storage.models.WixNotificationPayload
import com.alrolio.utilities.SingleParamSingletonHolder

@Database(entities = [WixNotificationPayload::class], version = 1, exportSchema = false)
abstract class WixNotificationsDB : RoomDatabase() {

    abstract fun wixNotificationsDAO() : WixNotificationsDao

    /**
     * Builds the database named wix-notifications-payload-db from a Context; on a version change
     * with no migration path, Room drops and recreates the table, so stored payloads are lost.
     */
    companion object : SingleParamSingletonHolder<WixNotificationsDB, Context>({
        Room.databaseBuilder(it, WixNotificationsDB::class.java, "wix-notifications-payload-db")
            .fallbackToDestructiveMigration()
            .build()
    })
}
