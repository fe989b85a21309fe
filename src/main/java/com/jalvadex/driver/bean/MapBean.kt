/*
 * A Kotlin object, so one shared instance holds the coordinates for the whole process and any
 * caller can overwrite them.
 */
package com.jalvadex.driver.bean

/** The last location fix (gcj02), as LocationClickListener posts it sticky on the EventBus. */
object MapBean {
    var latitude: String = ""
    var longitude: String = ""
}
