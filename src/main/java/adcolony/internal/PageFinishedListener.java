/*
 * Responds to a WebView finishing a page load in one of two ways, picked by the kind fixed at
 * construction. Kind 0 lets the base class handle the event first and then runs a helper built on
 * the host with code 23. Any other kind starts a job on the host with code 25 before the base
 * class runs, so that job is started before the base handling happens.
 */
package adcolony.internal;

import android.webkit.WebView;

import jobs.ScheduledJob;
import util.StringBuilderHelper;

public class PageFinishedListener extends WebViewClientBase
{
  public final int kind;
  public final AdController host;

  public PageFinishedListener(AdController adcontroller, int kind)
  {
    super(adcontroller, 1);
    this.kind = kind;
    this.host = adcontroller;
  }

  @Override
  public void onPageFinished(WebView object, String s)
  {
    int kind = this.kind;
    AdController host = this.host;
    switch (kind)
    {
      case 0:
      {
        super.onPageFinished(object, s);
        StringBuilderHelper halt_webview = new StringBuilderHelper((AdControllerBase) host, 23);
        halt_webview.run();
        break;
      }
      default:
      {
        ScheduledJob job = new ScheduledJob((Object) (WebViewHost) host, 25);
        job.start();
        super.onPageFinished(object, s);
      }
    }
  }
}
