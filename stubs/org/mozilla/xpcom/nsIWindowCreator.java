// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIWindowCreator extends nsISupports
{
  String NS_IWINDOWCREATOR_IID = "{30465632-a777-44cc-90f9-8145475ef999}";

  nsIWebBrowserChrome createChromeWindow(nsIWebBrowserChrome parent, long chromeFlags);
}
