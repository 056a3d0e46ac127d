/*
 * Exposes two boolean flags, both false by default, through PrefsBase-delegated properties.
 */
package app.localdata

import prefs.PrefsBase

object LocalSpData : PrefsBase("LocalSPData") {
    var isShowAdLog: Boolean by booleanProperty("isShowAdLog", false)
    var isShowAppLog: Boolean by booleanProperty("isShowAppLog", false)
}
