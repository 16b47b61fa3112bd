// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

/**
 * Keeps the embedder's window creator and opens windows through it.
 */
class WindowWatcher implements nsIWindowWatcher
{
  private nsIWindowCreator _creator;

  public void setWindowCreator(nsIWindowCreator creator)
  {
    _creator = creator;
  }

  /**
   * The engine's side of window.open: the creator makes a chrome (its parent is the chrome of the
   * browser showing parent) and the new chrome's browser loads url. Name, features and arguments
   * are not used.
   */
  public nsIDOMWindow openWindow(nsIDOMWindow parent, String url, String name, String features, nsISupports arguments)
  {
    nsIWebBrowserChrome parentChrome = parent == null ? null : ((WebBrowserImpl.ContentWindow) parent).getChrome();
    nsIWebBrowser browser = _creator.createChromeWindow(parentChrome, nsIWebBrowserChrome.CHROME_ALL).getWebBrowser();
    ((nsIWebNavigation) browser.queryInterface(nsIWebNavigation.NS_IWEBNAVIGATION_IID)).loadURI(url, 0L, null, null, null);
    return browser.getContentDOMWindow();
  }
}
