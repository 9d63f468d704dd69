/*
 * Carries an EventBus action string and an optional message for alerts.
 */
package com.torrora.android.sdk.event

class AppEvent(val action: String, val message: String? = null)
