/*
 * Process-wide user state. The UserInfo object always exists and holds the bind flag, while
 * userData stays null until updateUserData succeeds.
 */
package com.torrora.android.sdk.manager

import org.json.JSONObject

object UserManager {
    class UserInfo(var isBind94Hi: Boolean = false)

    class UserData(val uid: String)

    private val userInfo = UserInfo()
    private var userData: UserData? = null

    fun getUserInfo() = userInfo

    fun getUserData() = userData

    fun updateUserData(data: String, type: Int) {
        // Throws if data is not JSON or lacks "uid"; type is ignored.
        userData = UserData(JSONObject(data).getString("uid"))
    }

    fun setBound(bound: Boolean) {
        userInfo.isBind94Hi = bound
    }
}
