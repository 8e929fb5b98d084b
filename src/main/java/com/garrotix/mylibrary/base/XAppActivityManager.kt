package com.garrotix.mylibrary.base

import android.app.Activity

/**
 * The app's open activities, the newest on top. An activity adds itself when it is created and
 * again when it comes to the front, and removes itself when it is destroyed, so currentActivity()
 * is the one the user sees (null while none is open). Read from any thread.
 */
class XAppActivityManager private constructor() {
    private val activityStack = ArrayList<Activity>()

    @Synchronized
    fun addActivity(activity: Activity) {
        // Removing first moves an activity already held to the top instead of listing it twice.
        activityStack.remove(activity)
        activityStack.add(activity)
    }

    @Synchronized
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * Reads are synchronized like the writers, so another thread sees a consistent list.
     */
    @Synchronized
    fun currentActivity(): Activity? = activityStack.lastOrNull()

    companion object {
        private val instance = XAppActivityManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
