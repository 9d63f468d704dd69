/*
 * Contract for a login provider. showLogin and attach do nothing by default, and the binding,
 * result and parameter methods must be implemented. LoginHandler declares no members, and
 * newInstance just constructs a LoginHandlerImpl.
 */
package com.torrora.android.sdk.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torrora.android.sdk.base.BaseActivity

interface LoginCallback {
    fun showLogin(activity: Activity?, anim: Boolean, token: String?) {}

    fun attach(context: Context?) {}

    fun createLoginHandler(): LoginHandler

    fun bindButtonState(activity: BaseActivity)

    fun onBindResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun applyParams(params: Map<String, Any?>)
}

interface LoginHandler

class LoginHandlerImpl : LoginHandler {
    companion object {
        fun newInstance() = LoginHandlerImpl()
    }
}
