/*
 * Adjusts a web view's page and request callbacks according to kind. Kind 0 serves the owner's
 * mraidJs text for matching resource requests. Kind 1 treats the owner as an AdController: it
 * clears pageLoaded when a page starts, notifies MraidTag after the page finishes, and lets
 * MraidTag decide URL overrides. Other kinds fall through to BaseWebViewClient, which always gets
 * 0 as its second argument.
 */
package adcolony.internal

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import ads.MraidTag

import java.io.ByteArrayInputStream

open class MraidWebViewClient(@JvmField val owner: MraidWebView, @JvmField val kind: Int) : BaseWebViewClient(owner, 0) {
    override fun onPageFinished(view: WebView, url: String) {
        when (kind) {
            0 -> {
                super.onPageFinished(view, url)
            }
            1 -> {
                super.onPageFinished(view, url)
                // The base callback runs first, so its page-finished work completes before
                // MraidTag is told the page loaded.
                MraidTag(owner as AdController, 21).onPageLoaded()
            }
            else -> super.onPageFinished(view, url)
        }
    }

    /**
     * With kind 0 this string-URL overload intercepts nothing, so only the request-based overload
     * below substitutes the script.
     */
    final override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
        return when (kind) {
            0 -> null
            else -> super.shouldInterceptRequest(view, url)
        }
    }

    // Answers requests for mraid.js with the script held by the web view.
    final override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return when (kind) {
            0 -> {
                if (request == null) {
                    null
                } else {
                    val url = request.url?.toString()
                    // A null request or URL, or a URL that tm.l_2.s0 rejects for "mraid.js",
                    // returns null so the web view loads the resource itself.
                    if (url == null || !tm.l_2.s0(url, "mraid.js", false))
                        null
                    else
                        WebResourceResponse(
                            "text/javascript",
                            ScriptCharset.charset.name(),
                            ByteArrayInputStream(this.owner.mraidJs.toByteArray(ScriptCharset.charset))
                        )
                }
            }
            else -> return super.shouldInterceptRequest(view, request)
        }
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        when (kind) {
            1 -> {
                (this.owner as AdController).pageLoaded = false
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when (kind) {
            1 -> {
                MraidTag(owner as AdController, 21).handleUrl(url)
            }
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }
}
