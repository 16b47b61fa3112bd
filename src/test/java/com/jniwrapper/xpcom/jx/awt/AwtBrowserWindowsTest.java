/*
 * Checks the AWT-hosted browser on X11: its native window is reparented into the canvas and
 * resized with it, the right-click menu shows the items for each clicked context, the AWT
 * ContextMenu builds its own item sets, and pages open child windows through the default or a
 * browser-set window creator. start() must run first, since it initializes the library and opens
 * the X connection that parent() and size() query. Swing work goes through onEdt, which blocks the
 * test thread until the task is done, and native effects that arrive later are awaited with
 * waitFor, which polls for up to five seconds.
 */
package com.jniwrapper.xpcom.jx.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jniwrapper.Pointer;
import com.jniwrapper.gdk.GdkFunctions;
import com.jniwrapper.gtk.GtkWidget;
import com.jniwrapper.jawt.x11.X11Utils;
import com.jniwrapper.xpcom.XpcFunctions;
import com.jniwrapper.xpcom.jx.AbstractWebBrowserChrome;
import com.jniwrapper.xpcom.jx.Browser;
import com.jniwrapper.xpcom.jx.ContextMenu;
import com.jniwrapper.xpcom.jx.ContextMenuProvider;
import com.sun.jna.Memory;
import com.sun.jna.NativeLibrary;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIContextMenuListener;
import org.mozilla.xpcom.nsIDOMMouseEvent;
import org.mozilla.xpcom.nsIDOMWindow;
import org.mozilla.xpcom.nsIWindowWatcher;

public class AwtBrowserWindowsTest
{
  /**
   * Loaded through JNA by name; the test calls XOpenDisplay, XQueryTree and XGetGeometry through
   * it.
   */
  private static final NativeLibrary X11 = NativeLibrary.getInstance("X11");
  /**
   * The test's own connection, so what it sees has reached the X server.
   */
  private static com.sun.jna.Pointer _display;

  @BeforeClass
  public static void start()
  {
    XpcFunctions.initialize(XpcFunctions.AWT);
    // Given a null display name, Xlib connects to the display named by the DISPLAY environment
    // variable.
    _display = X11.getFunction("XOpenDisplay").invokePointer(new Object[] {null});
  }

  @Test
  public void browserWindowLivesInTheCanvasAndFollowsItsSize() throws Exception
  {
    Browser browser = onEdt(() -> show(new Browser()));
    LinuxAwtWebBrowserChrome chrome = (LinuxAwtWebBrowserChrome) browser.getWebBrowser().getContainerWindow();
    // Reads both X window ids on the EDT: the first is the browser's GDK window, the second is the
    // canvas's window.
    long[] windows = onEdt(() -> {
      GtkWidget widget = new GtkWidget();
      new Pointer(widget, new Pointer.Void(chrome.getNativeWindow()));
      return new long[] {GdkFunctions.gdk_x11_drawable_get_xid(widget.getWindow()).getValue(), X11Utils.getX11Window(chrome.getCanvas()).getValue()};
    });
    // Reparenting can reach the X server after the EDT task has returned, so the test polls
    // instead of asserting once.
    waitFor(() -> parent(windows[0]) == windows[1]);

    // validate() lays the frame out again, so the returned canvas size is the one after the
    // resize.
    Dimension size = onEdt(() -> {
      SwingUtilities.getWindowAncestor(browser).setSize(330, 240);
      SwingUtilities.getWindowAncestor(browser).validate();
      return chrome.getCanvas().getSize();
    });
    assertEquals(330, size.width);
    // The canvas height is not fixed, so the X window is compared with whatever the canvas got;
    // for example, a 330 by 212 canvas needs "330x212".
    waitFor(() -> size(windows[0]).equals(size.width + "x" + size.height));
  }

  @Test
  public void rightClickShowsTheMenuForWhatWasClicked() throws Exception
  {
    String first = page("first");
    String second = page("second");
    // A one-element array, so the anonymous action can set it from inside the EDT task.
    boolean[] reloaded = new boolean[1];
    onEdt(() -> {
      Browser browser = show(new Browser());
      // Two navigations leave one history entry behind the current page, so Back is enabled and
      // Forward is not.
      browser.navigate(first);
      browser.navigate(second);
      ContextMenuProvider menu = new ContextMenuProvider();
      menu.setBrowser(browser);
      browser.setContextMenuProvider(menu);
      menu.addReloadAction(new AbstractAction()
      {
        public void actionPerformed(ActionEvent e)
        {
          reloaded[0] = true;
        }
      });
      AwtWebBrowserChrome chrome = (AwtWebBrowserChrome) browser.getWebBrowser().getContainerWindow();

      // Calls the chrome's context-menu callback directly with a fake event at client point (30,
      // 40), with no real click.
      chrome.onShowContextMenu(nsIContextMenuListener.CONTEXT_DOCUMENT, click(30, 40), null);
      assertEquals("Back|Forward|Refresh|Stop", items(menu));
      assertTrue(menu.getComponent(0).isEnabled());
      assertFalse(menu.getComponent(1).isEnabled());
      // The menu is expected at the canvas's screen origin, moved by the event's client
      // coordinates.
      Point at = chrome.getCanvas().getLocationOnScreen();
      at.translate(30, 40);
      assertEquals(at, menu.getLocationOnScreen());
      ((JMenuItem) menu.getComponent(2)).doClick();
      // The third item is Refresh, and clicking it runs the reload action that was added above.
      assertTrue(reloaded[0]);

      chrome.onShowContextMenu(nsIContextMenuListener.CONTEXT_LINK, click(5, 5), null);
      assertEquals("Open Link in New Tab|-|Properties", items(menu));
      chrome.onShowContextMenu(nsIContextMenuListener.CONTEXT_IMAGE, click(5, 5), null);
      assertEquals("Save Image As...|-|Properties", items(menu));
      // Link and image flags combine, giving both item groups, each followed by a separator, ahead
      // of Properties.
      chrome.onShowContextMenu(nsIContextMenuListener.CONTEXT_LINK | nsIContextMenuListener.CONTEXT_IMAGE, click(5, 5), null);
      assertEquals("Open Link in New Tab|-|Save Image As...|-|Properties", items(menu));
      menu.setVisible(false);
      return null;
    });
  }

  @Test
  public void awtContextMenuBuildsDocumentAndLinkMenus()
  {
    ContextMenu menu = new ContextMenu();
    menu.createMenu(ContextMenu.CONTEXT_DOCUMENT);
    assertEquals("Back|Forward|Reload|Stop|-|Bookmark This Page|Save Page As...", labels(menu));
    menu.createMenu(ContextMenu.CONTEXT_LINK);
    // The second call replaces the document items, so only the link items remain.
    assertEquals("Open Link in New Window|Open Link in New Tab|-|Bookmark This Page", labels(menu));
  }

  @Test
  public void pageOpensChildWindowsThroughTheWindowCreators() throws Exception
  {
    String page = page("child");
    Browser browser = onEdt(() -> show(new Browser()));
    JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(browser);
    // The window watcher service is looked up by its contract ID; openWindow on it goes through
    // the browser's window creator.
    nsIWindowWatcher watcher = (nsIWindowWatcher) Mozilla.getInstance().getServiceManager()
        .getServiceByContractID("@mozilla.org/embedcomp/window-watcher;1", nsIWindowWatcher.NS_IWINDOWWATCHER_IID);
    nsIDOMWindow opener = browser.getWebBrowser().getContentDOMWindow();

    onEdt(() -> watcher.openWindow(opener, page, "child", "", null));
    // The child window opened by the default creator is the frame's first owned window, a JDialog.
    JDialog dialog = (JDialog) frame.getOwnedWindows()[0];
    assertTrue(dialog.isVisible());
    assertEquals(new Dimension(300, 150), dialog.getContentPane().getSize());

    // A creator set on the browser is used instead; a modal window blocks until its loop ends.
    AbstractWebBrowserChrome[] chromes = new AbstractWebBrowserChrome[2];
    browser.setWindowCreator((webBrowser, parentChrome, childChrome, flags) -> {
      chromes[0] = parentChrome;
      chromes[1] = childChrome;
      new DefaultAwtChildWindowCreator().createChildWindow(webBrowser, parentChrome, childChrome, flags);
    });
    boolean[] returned = new boolean[1];
    // invokeLater rather than onEdt: a modal openWindow does not return until its loop ends, so
    // onEdt would leave the test thread waiting for good.
    SwingUtilities.invokeLater(() -> {
      watcher.openWindow(opener, page, "modal", "modal", null);
      returned[0] = true;
    });
    waitFor(() -> frame.getOwnedWindows().length == 2 && frame.getOwnedWindows()[1].isVisible());
    assertSame(browser.getWebBrowser().getContainerWindow(), chromes[0]);
    assertTrue(((AwtWebBrowserChrome) chromes[1]).isWindowModal());
    // openWindow is still inside the modal loop, so the flag set after it has not been set yet.
    assertFalse(returned[0]);
    // This task runs while openWindow is still waiting, so the modal loop must be dispatching EDT
    // events.
    onEdt(() -> {
      ((AwtWebBrowserChrome) chromes[1]).exitModalEventLoop(0);
      return null;
    });
    waitFor(() -> returned[0]);
  }

  /**
   * Puts the browser alone in a new 400 by 300 frame and shows it; callers run it on the EDT.
   */
  private static Browser show(Browser browser)
  {
    JFrame frame = new JFrame();
    frame.add(browser);
    frame.setSize(400, 300);
    frame.setVisible(true);
    return browser;
  }

  /**
   * Writes a temporary HTML file holding only a title and returns its file URI for navigation.
   */
  private static String page(String title) throws Exception
  {
    File file = File.createTempFile("page", ".html");
    Files.writeString(file.toPath(), "<title>" + title + "</title>");
    return file.toURI().toString();
  }

  /**
   * The engine's mouse event of a right-click at x, y in the browser.
   */
  private static nsIDOMMouseEvent click(int x, int y)
  {
    // Only the coordinates and type matter to the menu code under test; initEvent does nothing.
    return new nsIDOMMouseEvent()
    {
      public int getClientX()
      {
        return x;
      }

      public int getClientY()
      {
        return y;
      }

      public String getType()
      {
        return "contextmenu";
      }

      public boolean getBubbles()
      {
        return true;
      }

      public boolean getCancelable()
      {
        return true;
      }

      public void initEvent(String eventType, boolean canBubble, boolean cancelable)
      {
      }
    };
  }

  /**
   * Joins item texts with "|" and writes "-" for any component that is not a JMenuItem, such as a
   * separator.
   */
  private static String items(ContextMenuProvider menu)
  {
    StringBuilder items = new StringBuilder();
    for (Component item : menu.getComponents())
    {
      items.append(items.length() == 0 ? "" : "|").append(item instanceof JMenuItem ? ((JMenuItem) item).getText() : "-");
    }
    return items.toString();
  }

  private static String labels(ContextMenu menu)
  {
    StringBuilder labels = new StringBuilder();
    for (int i = 0; i < menu.getItemCount(); i++)
    {
      // An AWT separator is a menu item labelled "-", so it shows up here like any other label.
      labels.append(i == 0 ? "" : "|").append(menu.getItem(i).getLabel());
    }
    return labels.toString();
  }

  private static long parent(long window)
  {
    // XQueryTree fills root, parent, children and child count; each gets an 8-byte slot, at
    // offsets 0, 8, 16 and 24, and the parent id is the one at offset 8.
    Memory tree = new Memory(32);
    X11.getFunction("XQueryTree").invokeInt(new Object[] {_display, window, tree, tree.share(8), tree.share(16), tree.share(24)});
    return tree.getLong(8);
  }

  private static String size(long window)
  {
    // XGetGeometry fills an 8-byte root id at offset 0, then the ints x, y, width, height, border
    // and depth at offsets 8 through 28, so width and height are read from 16 and 20.
    Memory geometry = new Memory(40);
    X11.getFunction("XGetGeometry").invokeInt(new Object[] {_display, window, geometry, geometry.share(8), geometry.share(12),
        geometry.share(16), geometry.share(20), geometry.share(24), geometry.share(28)});
    return geometry.getInt(16) + "x" + geometry.getInt(20);
  }

  private static <T> T onEdt(Callable<T> work) throws Exception
  {
    // get() blocks until the EDT has run the task and rethrows its failure wrapped in
    // ExecutionException; calling this on the EDT itself would never return.
    FutureTask<T> task = new FutureTask<T>(work);
    SwingUtilities.invokeLater(task);
    return task.get();
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException
  {
    for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; )
    {
      Thread.sleep(20);
    }
    // Evaluates the condition once more, so a condition that is still false after five seconds
    // fails the test here.
    assertTrue(condition.getAsBoolean());
  }
}
