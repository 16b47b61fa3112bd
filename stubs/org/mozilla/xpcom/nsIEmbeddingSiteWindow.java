// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

public interface nsIEmbeddingSiteWindow extends nsISupports
{
  String NS_IEMBEDDINGSITEWINDOW_IID = "{3e5432cd-9568-4bd1-8cbe-d50aba110743}";

  long DIM_FLAGS_POSITION = 1L;
  long DIM_FLAGS_SIZE_INNER = 2L;
  long DIM_FLAGS_SIZE_OUTER = 4L;

  void setTitle(String title);
}
