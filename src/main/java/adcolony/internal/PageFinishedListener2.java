/*
 * Starts a follow-up task for the owning controller when a page finishes loading, and mode chooses
 * which task.
 */
package adcolony.internal;

import android.webkit.WebView;

import jobs.ScheduledJob;
import support.StringBuilderHelper;

public class PageFinishedListener2 extends WebViewClientBase2 {
    public final int mode;
    public final AdController owner;

    public PageFinishedListener2(AdController adController, int i) {
        super(adController, 1);
        this.mode = i;
        this.owner = adController;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        int i = this.mode;
        AdController adController = this.owner;
        // Mode 0 lets the base handler finish before its task starts, while other modes schedule
        // theirs first. The owner must be a WebContentController or a WebViewHost, or the cast
        // throws.
        switch (i) {
            case 0:
                super.onPageFinished(webView, str);
                new StringBuilderHelper((WebContentController) adController, 23).execute();
                return;
            default:
                new ScheduledJob((Object) (WebViewHost) adController, 25).schedule();
                super.onPageFinished(webView, str);
                return;
        }
    }
}
