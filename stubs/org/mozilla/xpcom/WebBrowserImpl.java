// Stand-in for the Gecko engine's Java interface: only what this project calls.
package org.mozilla.xpcom;

import static org.mozilla.xpcom.nsIWebProgressListener.STATE_IS_DOCUMENT;
import static org.mozilla.xpcom.nsIWebProgressListener.STATE_IS_INSECURE;
import static org.mozilla.xpcom.nsIWebProgressListener.STATE_IS_NETWORK;
import static org.mozilla.xpcom.nsIWebProgressListener.STATE_IS_REQUEST;
import static org.mozilla.xpcom.nsIWebProgressListener.STATE_IS_WINDOW;
import static org.mozilla.xpcom.nsIWebProgressListener.STATE_START;
import static org.mozilla.xpcom.nsIWebProgressListener.STATE_STOP;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The engine's web browser: one object is the browser and its navigation, window, tree item, focus
 * and progress. A load runs to its end before loadURI returns. Nothing is drawn.
 */
class WebBrowserImpl implements nsIWebBrowser, nsIWebNavigation, nsIBaseWindow, nsIDocShellTreeItem,
    nsIWebBrowserFocus, nsIWebProgress
{
  private static final long START_FLAGS =
      STATE_START | STATE_IS_REQUEST | STATE_IS_DOCUMENT | STATE_IS_NETWORK | STATE_IS_WINDOW;
  private static final long STOP_FLAGS = STATE_STOP | STATE_IS_NETWORK | STATE_IS_WINDOW;
  private static final long NS_OK = 0L;
  private static final long NS_BINDING_ABORTED = 0x804b0002L;
  /**
   * Nothing is laid out, so sizeToContent takes the content to be this size.
   */
  private static final int CONTENT_WIDTH = 300;
  private static final int CONTENT_HEIGHT = 150;
  private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

  private final List<nsIWebProgressListener> _listeners = new CopyOnWriteArrayList<>();
  private final List<String> _history = new ArrayList<>();
  private int _index = -1;
  private boolean _loading;
  private nsIWebBrowserChrome _chrome;
  private final ContentWindow _contentWindow = new ContentWindow();
  private long _parentNativeWindow;
  private int _width;
  private int _height;
  private boolean _active;

  /**
   * Only progress listeners are served.
   */
  public void addWebBrowserListener(nsISupports listener, String iid)
  {
    _listeners.add((nsIWebProgressListener) listener);
  }

  public nsIWebBrowserChrome getContainerWindow()
  {
    return _chrome;
  }

  public void setContainerWindow(nsIWebBrowserChrome containerWindow)
  {
    _chrome = containerWindow;
  }

  public nsIDOMWindow getContentDOMWindow()
  {
    return _contentWindow;
  }

  public void loadURI(String uri, long loadFlags, nsIURI referrer, nsISupports postData, nsISupports headers)
  {
    load(uri, -1);
  }

  public void goBack()
  {
    load(_history.get(_index - 1), _index - 1);
  }

  public void goForward()
  {
    load(_history.get(_index + 1), _index + 1);
  }

  public void reload(long reloadFlags)
  {
    load(_history.get(_index), _index);
  }

  public boolean getCanGoBack()
  {
    return _index > 0;
  }

  public boolean getCanGoForward()
  {
    return _index < _history.size() - 1;
  }

  /**
   * Null before the first load.
   */
  public nsIURI getCurrentURI()
  {
    return _index < 0 ? null : new Uri(_history.get(_index));
  }

  /**
   * Ends a load in progress, as a listener may do when told of its start.
   */
  public void stop(long stopFlags)
  {
    if (_loading)
    {
      finish(NS_BINDING_ABORTED);
    }
  }

  public boolean getIsLoadingDocument()
  {
    return _loading;
  }

  /**
   * Loads uri into history entry entry, or into a new entry after the current one when entry is
   * -1 (forward entries are dropped). History changes only once the load is under way, after
   * its start was reported.
   */
  private void load(String uri, int entry)
  {
    _loading = true;
    _listeners.forEach(l -> l.onStateChange(this, null, START_FLAGS, NS_OK));
    if (!_loading)
    {
      return;
    }
    if (entry < 0)
    {
      _history.subList(_index + 1, _history.size()).clear();
      _history.add(uri);
      entry = _index + 1;
    }
    _index = entry;
    nsIURI location = getCurrentURI();
    String document = read(uri);
    int length = document.length();
    _listeners.forEach(l -> l.onLocationChange(this, null, location));
    _listeners.forEach(l -> l.onSecurityChange(this, null, STATE_IS_INSECURE));
    _listeners.forEach(l -> l.onProgressChange(this, null, length, length, length, length));
    _chrome.setStatus(nsIWebBrowserChrome.STATUS_SCRIPT, uri);
    _listeners.forEach(l -> l.onStatusChange(this, null, NS_OK, uri));
    Matcher title = TITLE.matcher(document);
    ((nsIEmbeddingSiteWindow) _chrome).setTitle(title.find() ? title.group(1).trim().replaceAll("\\s+", " ") : "");
    if (_loading)
    {
      finish(NS_OK);
    }
  }

  private void finish(long status)
  {
    _loading = false;
    _listeners.forEach(l -> l.onStateChange(this, null, STOP_FLAGS, status));
    _chrome.setStatus(nsIWebBrowserChrome.STATUS_SCRIPT, "");
  }

  /**
   * The document at uri, read through java.net.URL; data: URLs are decoded here. A document that
   * cannot be read (about:blank, a missing file) is empty.
   */
  private static String read(String uri)
  {
    try
    {
      if (uri.startsWith("data:"))
      {
        int comma = uri.indexOf(',');
        // As in Gecko, a '#' starts the fragment, which is no part of the data.
        String data = uri.substring(comma + 1).replaceFirst("(?s)#.*", "");
        if (uri.substring(0, comma).endsWith(";base64"))
        {
          return new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
        }
        try
        {
          return URLDecoder.decode(data.replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        catch (IllegalArgumentException e)
        {
          // A '%' not followed by two hex digits: the data is taken as written.
          return data;
        }
      }
      try (InputStream in = new URL(uri).openStream())
      {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
    }
    catch (IOException | RuntimeException e)
    {
      return "";
    }
  }

  // Nothing is drawn: the window keeps its parent and size, the focus whether it is active.

  public void initWindow(long parentNativeWindow, long parentWidget, int x, int y, int cx, int cy)
  {
    _parentNativeWindow = parentNativeWindow;
    setSize(cx, cy, false);
  }

  public long getParentNativeWindow()
  {
    return _parentNativeWindow;
  }

  public void create()
  {
  }

  public void setPositionAndSize(int x, int y, int cx, int cy, boolean repaint)
  {
    setSize(cx, cy, repaint);
  }

  public void setSize(int cx, int cy, boolean repaint)
  {
    _width = cx;
    _height = cy;
  }

  public void getSize(int[] cx, int[] cy)
  {
    cx[0] = _width;
    cy[0] = _height;
  }

  public void setVisibility(boolean visibility)
  {
  }

  public void setFocus()
  {
  }

  public void setItemType(int itemType)
  {
  }

  public void activate()
  {
    _active = true;
  }

  public void deactivate()
  {
    _active = false;
  }

  /**
   * The content window while the browser is active; null while it is deactivated.
   */
  public nsIDOMWindow getFocusedWindow()
  {
    return _active ? _contentWindow : null;
  }

  /**
   * The content's DOM window.
   */
  class ContentWindow implements nsIDOMWindow
  {
    /**
     * The chrome showing this window, the parent of windows it opens.
     */
    nsIWebBrowserChrome getChrome()
    {
      return _chrome;
    }

    public void sizeToContent()
    {
      _chrome.sizeBrowserTo(CONTENT_WIDTH, CONTENT_HEIGHT);
    }
  }

  private static class Uri implements nsIURI
  {
    private final String _spec;

    Uri(String spec)
    {
      _spec = spec;
    }

    public String getAsciiSpec()
    {
      return _spec;
    }
  }
}
