// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIWebBrowser extends nsISupports
{
  String NS_IWEBBROWSER_IID = "{69e5df00-7b8b-11d3-af61-00a024ffc08c}";

  void addWebBrowserListener(nsISupports listener, String iid);

  nsIWebBrowserChrome getContainerWindow();

  void setContainerWindow(nsIWebBrowserChrome containerWindow);

  nsIDOMWindow getContentDOMWindow();
}
