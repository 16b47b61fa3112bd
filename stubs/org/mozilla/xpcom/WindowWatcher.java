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
   * browser showing parent) and the new chrome's browser loads url. Of the features only "modal"
   * is read: the window is then shown as modal, and this returns once its modal loop ends. Name
   * and arguments are not used.
   */
  public nsIDOMWindow openWindow(nsIDOMWindow parent, String url, String name, String features, nsISupports arguments)
  {
    nsIWebBrowserChrome parentChrome = parent == null ? null : ((WebBrowserImpl.ContentWindow) parent).getChrome();
    boolean modal = features != null && features.contains("modal");
    nsIWebBrowserChrome chrome = _creator.createChromeWindow(parentChrome,
        nsIWebBrowserChrome.CHROME_ALL | (modal ? nsIWebBrowserChrome.CHROME_MODAL : 0));
    nsIWebBrowser browser = chrome.getWebBrowser();
    ((nsIWebNavigation) browser.queryInterface(nsIWebNavigation.NS_IWEBNAVIGATION_IID)).loadURI(url, 0L, null, null, null);
    if (modal)
    {
      chrome.showAsModal();
    }
    return browser.getContentDOMWindow();
  }
}
