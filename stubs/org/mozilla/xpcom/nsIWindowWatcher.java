// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIWindowWatcher extends nsISupports
{
  String NS_IWINDOWWATCHER_IID = "{002286a8-494b-43b3-8ddd-49e3fc50622b}";

  nsIDOMWindow openWindow(nsIDOMWindow parent, String url, String name, String features, nsISupports arguments);

  void setWindowCreator(nsIWindowCreator creator);
}
