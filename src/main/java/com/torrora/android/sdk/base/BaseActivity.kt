/*
 * Base for SDK activities. It listens on the default EventBus only while started, so events reach
 * visible activities. The bind button state is refreshed on resume and on a user-info update
 * event, and "action.show_alert" events are shown as dialogs. Every activity result goes to
 * OtherAccountBinder.onBindResult, whatever its request code.
 */
package com.torrora.android.sdk.base

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.torrora.android.sdk.event.AppEvent
import com.torrora.android.sdk.login.OtherAccountBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseActivity : Activity() {
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        OtherAccountBinder.bindButtonState(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        OtherAccountBinder.onBindResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun onEvent(event: AppEvent) {
        // Actions other than these two are ignored.
        when (event.action) {
            "action.userinfo_update" -> OtherAccountBinder.bindButtonState(this)
            "action.show_alert" -> AlertDialog.Builder(this).setMessage(event.message).show()
        }
    }
}
