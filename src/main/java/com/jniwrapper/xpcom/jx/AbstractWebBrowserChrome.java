/*
 * Serves as the engine-facing chrome for one embedded nsIWebBrowser. It answers interface
 * requests, keeps chrome flags and the page title, creates the browser's base window on a native
 * handle supplied by the subclass, and forwards status and title changes to an optional
 * EventsHandlerDelegate. setWebBrowser must come first, because realizeBrowser and
 * updateBrowserType work on the stored browser. setFocus works only after realizeBrowser has
 * created the base window.
 */
package com.jniwrapper.xpcom.jx;

import com.jniwrapper.xpcom.jx.event.EventsHandlerDelegate;

import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIBaseWindow;
import org.mozilla.xpcom.nsIContextMenuListener;
import org.mozilla.xpcom.nsIDOMWindow;
import org.mozilla.xpcom.nsIDocShellTreeItem;
import org.mozilla.xpcom.nsIEmbeddingSiteWindow;
import org.mozilla.xpcom.nsIInterfaceRequestor;
import org.mozilla.xpcom.nsISupports;
import org.mozilla.xpcom.nsIWebBrowser;
import org.mozilla.xpcom.nsIWebBrowserChrome;
import org.mozilla.xpcom.nsIWebBrowserChromeFocus;
import org.mozilla.xpcom.nsIWebBrowserFocus;

public abstract class AbstractWebBrowserChrome implements nsIWebBrowserChrome,
    nsIWebBrowserChromeFocus, nsIEmbeddingSiteWindow, nsIInterfaceRequestor,
    nsIContextMenuListener
{
  protected nsIWebBrowser _webBrowser;
  protected nsIWebBrowserFocus _webBrowserFocus;
  protected nsIBaseWindow _browserAsWindow;
  private String _title;
  /**
   * Starts as CHROME_ALL; the value is pushed into the browser's item type whenever a browser is
   * present.
   */
  private long _flags = CHROME_ALL;
  /**
   * Read by setWebBrowser: when true and a native window already exists, the browser is realized
   * at once.
   */
  protected boolean _active = false;
  private EventsHandlerDelegate _handler;
  public static final String BLANK_PAGE = "about:blank";
  public static final String STATUS_DONE = "Done";
  private ChildChromeWindowCreator _windowCreator = null;

  public nsISupports queryInterface(String iid)
  {
    return Mozilla.queryInterface(this, iid);
  }

  public nsISupports getInterface(String riid)
  {
    // DOM window requests are answered by the content window
    if (riid.equals(nsIDOMWindow.NS_IDOMWINDOW_IID))
    {
      return _webBrowser.getContentDOMWindow().queryInterface(riid);
    }
    // Every other IID is answered by this chrome's own interfaces.
    return queryInterface(riid);
  }

  public nsIWebBrowser getWebBrowser()
  {
    return _webBrowser;
  }

  public long getChromeFlags()
  {
    return _flags;
  }

  public void setChromeFlags(long flags)
  {
    this._flags = flags;
    // Flags set before setWebBrowser are only stored; setWebBrowser applies them later through
    // updateBrowserType.
    updateBrowserType();
  }

  private void updateBrowserType()
  {
    if (getWebBrowser() != null)
    {
      nsIDocShellTreeItem browserAsDSTI =
          (nsIDocShellTreeItem) getWebBrowser().queryInterface(nsIDocShellTreeItem.NS_IDOCSHELLTREEITEM_IID);
      // Only bit 31 is tested: flags 0x80000001L select item type 3, while 0x00000001L select item
      // type 2.
      if ((_flags & 0x80000000L) != 0)
      {
        browserAsDSTI.setItemType(3);
      }
      else
      {
        browserAsDSTI.setItemType(2);
      }
    }
  }

  public void setFocus()
  {
    _browserAsWindow.setFocus();
  }

  public String getTitle()
  {
    return _title;
  }

  public void setWebBrowser(nsIWebBrowser webBrowser)
  {
    _webBrowser = webBrowser;
    _webBrowserFocus = (nsIWebBrowserFocus) _webBrowser.queryInterface(nsIWebBrowserFocus.NS_IWEBBROWSERFOCUS_IID);

    // Without a native handle, or while inactive, no base window is created here and setFocus
    // cannot be used yet.
    if (getNativeWindow() != 0 && _active)
    {
      realizeBrowser(-1, -1);
    }
    updateBrowserType();
  }

  public ChildChromeWindowCreator getWindowCreator()
  {
    return _windowCreator;
  }

  public void setWindowCreator(ChildChromeWindowCreator windowCreator)
  {
    this._windowCreator = windowCreator;
  }

  protected void realizeBrowser(int width, int height)
  {
    // Makes realization one-time; later calls keep the first base window.
    if (_browserAsWindow != null)
    {
      return;
    }
    _browserAsWindow = (nsIBaseWindow) _webBrowser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
    // Parented to the subclass's native handle at position 0,0 with size 1 by 1.
    _browserAsWindow.initWindow(getNativeWindow(), 0L, 0, 0, 1, 1);
    _browserAsWindow.create();
    _browserAsWindow.setVisibility(true);
    _webBrowserFocus.activate();
  }

  public abstract long getNativeWindow();

  public void setEventsHandler(EventsHandlerDelegate handler)
  {
    this._handler = handler;
  }

  public void setStatus(long status, String s)
  {
    String text = s;
    // Empty text is reported as "Done" and not recorded; any other text also becomes
    // ContextMenuProvider's shared last state.
    if (text.equals(""))
    {
      text = STATUS_DONE;
    }
    else
    {
      ContextMenuProvider.setLastState(text);
    }
    if (_handler != null)
    {
      _handler.statusTextChanged(text);
    }
  }

  public void setTitle(String title)
  {
    this._title = title;
    if (_handler != null)
    {
      // The empty title becomes about:blank only when a handler exists, so without one getTitle
      // returns the empty string.
      if (_title.equals(""))
      {
        _title = BLANK_PAGE;
      }
      _handler.titleChanged(_title);
    }
  }
}
