/*
 * Provides a Swing component that exposes the WebBrowser operations by delegating each one to a
 * WebBrowserSupport built in the constructor with this component. The no-argument constructor
 * passes only the component, while the other also passes an existing nsIWebBrowser. A few calls
 * are composed rather than forwarded one to one: setContent stops and then navigates to a data
 * URL, goHome navigates to about:blank, and refresh maps to reload.
 */
package com.jniwrapper.xpcom.jx;

import com.jniwrapper.xpcom.jx.event.ProgressListener;
import com.jniwrapper.xpcom.jx.event.StatusListener;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JComponent;

import org.mozilla.xpcom.nsIWebBrowser;

public class Browser extends JComponent implements WebBrowser
{
  /**
   * Created in both constructors and never replaced, so every delegated call reaches the same
   * support object.
   */
  private WebBrowserSupport _webBrowserSupport;

  public Browser()
  {
    _webBrowserSupport = new WebBrowserSupport(this);
  }

  public Browser(nsIWebBrowser browser)
  {
    _webBrowserSupport = new WebBrowserSupport(browser, this);
  }

  /**
   * Returns whatever engine browser the support object holds, including the one passed to the
   * second constructor.
   */
  public nsIWebBrowser getWebBrowser()
  {
    return _webBrowserSupport.getBrowser();
  }

  public void navigate(String url)
  {
    _webBrowserSupport.navigate(url);
  }

  /**
   * Stops any load in progress, then navigates to a data URL of the URL-encoded content. For
   * example, content "<b>hi</b>" with type "text/html" gives "data:text/html,%3Cb%3Ehi%3C%2Fb%3E".
   */
  public void setContent(String content, String contentType)
  {
    _webBrowserSupport.stop();
    // URLEncoder uses form encoding and writes spaces as '+', which a data URL would keep as a
    // literal plus; replacing it with %20 turns "a b" into "a%20b". A literal '+' in the content
    // is already encoded as %2B, so the replacement leaves it intact.
    _webBrowserSupport.navigate(new StringBuffer("data:")
        .append(contentType)
        .append(",")
        .append(URLEncoder.encode(content, StandardCharsets.UTF_8).replace("+", "%20")).toString());
  }

  public String getLocationURL()
  {
    return _webBrowserSupport.getLocationURL();
  }

  public String getTitle()
  {
    return _webBrowserSupport.getTitle();
  }

  public void goForward()
  {
    _webBrowserSupport.goForward();
  }

  public boolean getCanGoForward()
  {
    return _webBrowserSupport.getCanGoForward();
  }

  public void goBack()
  {
    _webBrowserSupport.goBack();
  }

  public boolean getCanGoBack()
  {
    return _webBrowserSupport.getCanGoBack();
  }

  public void goHome()
  {
    // Home is fixed to the blank page constant shared with the chrome class.
    _webBrowserSupport.navigate(AbstractWebBrowserChrome.BLANK_PAGE);
  }

  public void stop()
  {
    _webBrowserSupport.stop();
  }

  public void refresh()
  {
    // The support object names this operation reload.
    _webBrowserSupport.reload();
  }

  public String getStatusText()
  {
    return _webBrowserSupport.getStatusText();
  }

  public void addProgressListener(ProgressListener listener)
  {
    _webBrowserSupport.addProgressListener(listener);
  }

  public void removeProgressListener(ProgressListener listener)
  {
    _webBrowserSupport.removeProgressListener(listener);
  }

  public void addStatusListener(StatusListener listener)
  {
    _webBrowserSupport.addStatusListener(listener);
  }

  public void removeStatusListener(StatusListener listener)
  {
    _webBrowserSupport.removeStatusListener(listener);
  }

  public void setContextMenuProvider(ContextMenuProvider provider)
  {
    // The provider is held by the support object; this component keeps no copy.
    _webBrowserSupport.setContextMenuProvider(provider); 
  }

  public ContextMenuProvider getContextMenuProvider()
  {
    return _webBrowserSupport.getContextMenuProvider(); 
  }

  public void setWindowCreator(ChildChromeWindowCreator childWindowCreator)
  {
    _webBrowserSupport.setWindowCreator(childWindowCreator);
  }

}
