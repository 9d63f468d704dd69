/*
 * Robolectric test of the account-center bind flow against a local MockWebServer. It checks the
 * clause colour and the bind page URL, then fakes the page redirect carrying mid and token. That
 * result is delivered twice, so the two queued server replies are used. It expects an alert
 * mentioning 500 and the 94hi section hidden.
 */
package com.torrora.android.sdk.login

import android.view.View
import com.torrora.android.sdk.*
import com.torrora.android.sdk.activity.*
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Test
    fun clauseColourAndBindFlow() {
        val server = MockWebServer()
        // Replies are served in order, so the first request gets 500 and the second gets the
        // success body.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"data":{"uid":"u"}}"""))
        com.torrora.android.sdk.request.HttpRequester.baseUrl = "http://localhost:${server.port}"
        com.torrora.android.sdk.manager.UserManager.updateUserData("""{"uid":"u"}""", 0)
        OtherAccountBinder.applyParams(mapOf("url" to "http://x/b", "client_id" to "c"))
        val center = Robolectric.buildActivity(AccountCenterActivity::class.java).setup().get()
        // SdkManager keeps center's application context, not the activity itself.
        SdkManager.getInstance().init(center)
        val paint = android.text.TextPaint()
        ClauseSpan(center, "agreement").updateDrawState(paint)
        assertEquals(center.getColor(R.color.hw_clause_content_color), paint.color)
        center.findViewById<View>(R.id.tv_94hi_bind)!!.performClick()
        val started = shadowOf(center).nextStartedActivityForResult
        val page = shadowOf(Robolectric.buildActivity(TomatoWebViewActivity::class.java, started.intent).setup().get())
        val web = page.contentView as android.webkit.WebView
        assertEquals("http://x/b?type=tomato_bind&client_id=c", shadowOf(web).lastLoadedUrl)
        // Calling onPageStarted directly with mid=m and token=t makes the page set RESULT_OK and
        // finish, without any network load.
        web.webViewClient.onPageStarted(web, "http://x/?mid=m&token=t", null)
        repeat(2) {
            shadowOf(center).receiveResult(started.intent, page.resultCode, page.resultIntent)
            // Waits at most about 500 × 10 ms = 5 s while the main looper is idle, which gives the
            // request thread time to post its callback; idle() then runs it.
            repeat(500) { if (shadowOf(center.mainLooper).isIdle) Thread.sleep(10) }
            shadowOf(center.mainLooper).idle()
        }
        assertTrue(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message.contains("500"))
        assertEquals(View.GONE, center.findViewById<View>(R.id.accountCenter_94hi)!!.visibility)
    }
}
