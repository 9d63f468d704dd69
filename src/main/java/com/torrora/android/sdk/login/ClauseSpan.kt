/*
 * A clickable text span that, when tapped, opens TomatoWebViewActivity with its type string passed
 * as the "type" extra. It draws its text in a colour resource and without an underline.
 */
package com.torrora.android.sdk.login

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.torrora.android.sdk.R
import com.torrora.android.sdk.activity.TomatoWebViewActivity
import java.lang.ref.WeakReference

class ClauseSpan( private val activity: Activity,
                  private val type: String
): ClickableSpan() {
    private val activityRef = WeakReference(activity)
    private var colorRes = R.color.hw_clause_content_color

    /**
     * Runs the primary constructor first, then replaces the default colour resource with the given
     * one.
     */
    constructor(activity: Activity, type: String, colorRes: Int): this(activity, type) {
        this.colorRes = colorRes
    }

    fun getColorRes() = colorRes


    override fun onClick(widget: View) {
        val intent = Intent(activity, TomatoWebViewActivity::class.java)
        intent.putExtra("type", type)
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The colour is resolved through the SDK-wide context rather than the activity. If that
        // context is null, the colour set by the superclass stays.
        com.torrora.android.sdk.SdkManager.getInstance().getContext()?.let {
            ds.color = ContextCompat.getColor(it, colorRes)
        }
        ds.isUnderlineText = false
    }
}
