// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIDOMWindow extends nsISupports
{
  String NS_IDOMWINDOW_IID = "{a6cf906b-15b3-11d2-932e-00805f8add32}";

  void sizeToContent();
}
