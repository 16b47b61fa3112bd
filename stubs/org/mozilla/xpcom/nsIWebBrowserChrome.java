// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

/**
 * Declares only part of Gecko's chrome interface; the real one also has getChromeFlags,
 * destroyBrowserWindow, isWindowModal and the menubar and toolbar flags.
 */
public interface nsIWebBrowserChrome extends nsISupports
{
  String NS_IWEBBROWSERCHROME_IID = "{ba434c60-9d52-11d3-afb0-00a024ffc08c}";

  long STATUS_SCRIPT = 1L;

  long CHROME_WINDOW_BORDERS = 0x00000002L;
  long CHROME_WINDOW_CLOSE = 0x00000004L;
  long CHROME_WINDOW_RESIZE = 0x00000008L;
  long CHROME_PERSONAL_TOOLBAR = 0x00000100L;
  long CHROME_SCROLLBARS = 0x00000200L;
  long CHROME_TITLEBAR = 0x00000400L;
  long CHROME_EXTRA = 0x00000800L;
  long CHROME_WITH_SIZE = 0x00001000L;
  long CHROME_WITH_POSITION = 0x00002000L;
  long CHROME_WINDOW_MIN = 0x00004000L;
  long CHROME_WINDOW_POPUP = 0x00008000L;
  long CHROME_WINDOW_RAISED = 0x02000000L;
  long CHROME_WINDOW_LOWERED = 0x04000000L;
  long CHROME_MODAL = 0x20000000L;
  long CHROME_ALL = 0x00000ffeL;

  void setStatus(long statusType, String status);

  nsIWebBrowser getWebBrowser();

  void setWebBrowser(nsIWebBrowser webBrowser);

  void setChromeFlags(long chromeFlags);

  void sizeBrowserTo(int cx, int cy);

  void showAsModal();
}
