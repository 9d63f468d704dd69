/*
 * Keeps the application context passed to init; getContext returns null until init runs.
 */
package com.torrora.android.sdk

import android.content.Context

object SdkManager {
    private var context: Context? = null

    fun getInstance() = this

    fun getContext() = context

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
