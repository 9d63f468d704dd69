/*
 * A singleton login callback that lets an unbound user link another account through a web page,
 * then reports the result to the backend. bindButtonState starts that page with request code 506.
 * The activity's result must then reach onBindResult, which sends the returned id and token to the
 * bind endpoint. BindCallback then updates the user state and posts events.
 */
package com.torrora.android.sdk.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.torrora.android.sdk.R
import com.torrora.android.sdk.activity.TomatoWebViewActivity
import com.torrora.android.sdk.base.BaseActivity
import com.torrora.android.sdk.event.AppEvent
import com.torrora.android.sdk.manager.UserManager
import com.torrora.android.sdk.request.HttpRequester
import com.torrora.android.sdk.request.ResponseCallback
import com.torrora.android.sdk.request.ResponseError
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.HashMap

object OtherAccountBinder : LoginCallback {

    var url: String? = ""
    var clientId = "YOUR_CLIENT_ID"

    override fun showLogin(activity: Activity?, anim: Boolean, token: String?) {
        super.showLogin(activity, anim, token)
    }

    override fun attach(context: Context?) {
        super.attach(context)
    }

    override fun createLoginHandler(): LoginHandler {
        return LoginHandlerImpl.newInstance()
    }

    override fun bindButtonState(activity: BaseActivity) {
        val bindButton = activity.findViewById<View>(R.id.accountCenter_94hi)
        // Already bound users get the bind area hidden. Both views are touched through safe calls,
        // so a layout without them is simply skipped.
        if (UserManager.getUserInfo().isBind94Hi) {
            bindButton?.visibility = View.GONE
        } else{
            bindButton?.visibility = View.VISIBLE
            val button = activity.findViewById<View>(R.id.tv_94hi_bind)
            button?.setOnClickListener { launchTomatoBind(activity, it) }
        }
    }

    private fun launchTomatoBind(activity: BaseActivity, view: View) {
        val intent = Intent(activity, TomatoWebViewActivity::class.java)
        intent.putExtra("type", "tomato_bind")
        // This request code must match the check in onBindResult, or the result is dropped.
        activity.startActivityForResult(intent, 506)
    }

    // Handles the result of the bind page started with request code 506
    override fun onBindResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, a cancelled result or a null intent leaves everything unchanged.
        if (requestCode == 506 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val mid = data.getStringExtra("mid")
                val token = data.getStringExtra("token")
                val params = HashMap<String, Any>()
                // Needs loaded user data and both the mid and token extras. Each !! throws a
                // NullPointerException if its value is missing.
                UserManager.getUserData()!!.apply {
                    params["uid"] = uid
                    params["userOpenId"] = mid!!
                    params["otherAccountName"] = ""
                    params["openType"] = "18"
                    params["access_token"] = token!!
                    params["appToken"] = ""
                }
                HttpRequester.request("/v1/auth/userBindOtherSdk", params, BindCallback())
            }
        }
    }

    class BindCallback : ResponseCallback<JSONObject> {
        /**
         * Stores the response's data field as user data and marks the user bound. It then posts an
         * update event so listeners can refresh.
         */
        override fun onSuccess(result: JSONObject) {
            val data = result.optString("data")
            UserManager.updateUserData(data, 13)
            UserManager.setBound(true)
            EventBus.getDefault().post(AppEvent("action.userinfo_update"))
        }

        override fun onFailed(error: ResponseError) {
            // A failure only posts an alert event with the error message, and the bound state is
            // left unchanged.
            EventBus.getDefault().post(AppEvent("action.show_alert", error.getMessage()))
        }
    }

    override fun applyParams(params: Map<String, Any?>) {
        // Only keys present with non-null values replace the current settings. Missing keys keep
        // their earlier values.
        params["url"]?.let {
            url = it.toString()
        }
        params["client_id"]?.let {
            clientId = it.toString()
        }
    }
}
