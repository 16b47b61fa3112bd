// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIDOMNode extends nsISupports
{
  String NS_IDOMNODE_IID = "{a6cf907c-15b3-11d2-932e-00805f8add32}";
}
