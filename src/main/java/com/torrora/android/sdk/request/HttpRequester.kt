/*
 * Sends params as a JSON body to baseUrl plus path on a new thread and parses the reply as JSON.
 * Success or failure then goes to the callback on the main thread, never on the worker thread.
 */
package com.torrora.android.sdk.request

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.net.URL

interface ResponseCallback<T> {
    fun onSuccess(result: T)

    fun onFailed(error: ResponseError)
}

class ResponseError(private val message: String?) {
    fun getMessage() = message
}

object HttpRequester {
    var baseUrl = ""

    fun request(path: String, params: Map<String, Any>, callback: ResponseCallback<JSONObject>) {
        Thread {
            val result = runCatching {
                // Any exception here, such as a connection error or an error status making
                // inputStream throw, is caught by runCatching and reported through onFailed with
                // its message.
                with(URL(baseUrl + path).openConnection()) {
                    doOutput = true
                    outputStream.write(JSONObject(params).toString().toByteArray())
                    JSONObject(inputStream.reader().readText())
                }
            }
            // A Handler on the main looper is needed because callbacks may touch views; tests must
            // let that looper run.
            Handler(Looper.getMainLooper()).post {
                result.onSuccess(callback::onSuccess).onFailure { callback.onFailed(ResponseError(it.message)) }
            }
        }.start()
    }
}
