// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIJSContextStack extends nsISupports
{
  String NS_IJSCONTEXTSTACK_IID = "{c67d8270-3189-11d3-9885-006008962422}";

  void push(long cx);

  long pop();
}
