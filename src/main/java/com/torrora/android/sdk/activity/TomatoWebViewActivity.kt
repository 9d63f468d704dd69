/*
 * Two activities built on BaseActivity. AccountCenterActivity only inflates its layout.
 * TomatoWebViewActivity opens a page whose address comes from OtherAccountBinder's url and
 * clientId plus the launching intent's "type" extra. It watches every page that starts loading,
 * and the first one that carries both mid and token in its query becomes a RESULT_OK result, after
 * which the activity finishes.
 */
package com.torrora.android.sdk.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torrora.android.sdk.R
import com.torrora.android.sdk.base.BaseActivity
import com.torrora.android.sdk.login.OtherAccountBinder

class AccountCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_center)
    }
}

class TomatoWebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                val uri = Uri.parse(url)
                // If either mid or token is missing, the early return skips both setResult and
                // finish, so the WebView stays open for the next page.
                setResult(RESULT_OK, Intent().putExtra("mid", uri.getQueryParameter("mid") ?: return)
                    .putExtra("token", uri.getQueryParameter("token") ?: return))
                finish()
            }
        }
        webView.loadUrl("${OtherAccountBinder.url}?type=${intent.getStringExtra("type")}&client_id=${OtherAccountBinder.clientId}")
    }
}
