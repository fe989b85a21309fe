/*
 * Keeps a process-wide App reference set in onCreate, string settings in a private "app"
 * SharedPreferences file, and a list of open activities that AppExit finishes together.
 */
package com.jalvadex.driver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The application: a small key/value store kept in SharedPreferences (so carrierNum and the
 * other keys set at login survive a restart) and the stack of open activities.
 */
class App : Application() {
    private val activities = ArrayList<Activity>()

    /** Serial number of a location-upload shipping note (LocationService starts its uploads with "0000"). */
    var serialNumber: String = "0000"

    override fun onCreate() {
        super.onCreate()
        // getInstance, get and set in the companion all read this lateinit field, so calling them
        // before onCreate throws UninitializedPropertyAccessException.
        instance = this
    }

    fun addActivity(activity: Activity) {
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun finishActivity(activity: Activity) {
        activities.remove(activity)
        if (!activity.isFinishing) activity.finish()
    }

    /** Closes every activity that was added, e.g. on log out or when the role is switched. */
    fun AppExit(context: Context) {
        // Iterates over a copy so the loop is unaffected if the list changes while the activities
        // finish.
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
    }

    class TransportCategory(val transName: String)

    companion object {
        private lateinit var instance: App

        var transportCategoryList: List<TransportCategory> = ArrayList()

        @JvmStatic
        fun getInstance(): App = instance

        private fun prefs(): SharedPreferences = instance.getSharedPreferences("app", Context.MODE_PRIVATE)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> get(key: String, default: T): T = prefs().getString(key, default as String?) as T

        @JvmStatic
        fun set(key: String, value: String?) {
            // apply writes in the background, and a null value removes the key.
            prefs().edit().putString(key, value).apply()
        }
    }
}
