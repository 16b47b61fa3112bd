// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIDocShellTreeItem extends nsISupports
{
  String NS_IDOCSHELLTREEITEM_IID = "{7d935d63-6d2a-4600-afb5-9a4f7d68b825}";

  void setItemType(int itemType);
}
