/*
 * Hosts a bare nsWebBrowser in an SWT canvas through SwtWebBrowserChrome and checks its native
 * parent, its size before and after a resize, focus moving in and out of the browser, and a child
 * shell made by SwtWindowCreator. Every wait pumps this test's Display on the test thread, and a
 * focus filter records the widget that last took focus.
 */
package com.jniwrapper.xpcom.jx.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jniwrapper.xpcom.XpcFunctions;

import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.junit.Test;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIBaseWindow;
import org.mozilla.xpcom.nsIWebBrowser;
import org.mozilla.xpcom.nsIWebBrowserChrome;
import org.mozilla.xpcom.nsIWebBrowserFocus;

public class SwtBrowserTest
{
  /**
   * Created on the test thread, which makes this thread the one that has to dispatch its events.
   */
  private final Display display = new Display();
  private Widget focused;
  private nsIWebBrowserFocus focus;

  @Test
  public void hostsBrowserInCanvasAndOpensShells()
  {
    XpcFunctions.initialize(XpcFunctions.SWT);
    // Every FocusIn on the display passes through this filter, so focused always holds the last
    // control to take focus.
    display.addFilter(SWT.FocusIn, e -> focused = e.widget);
    Shell shell = new Shell(display);
    Text before = new Text(shell, SWT.BORDER);
    Canvas canvas = new Canvas(shell, SWT.NONE);
    Text after = new Text(shell, SWT.BORDER);
    before.setBounds(0, 0, 100, 30);
    canvas.setBounds(0, 40, 300, 200);
    after.setBounds(0, 250, 100, 30);
    shell.setSize(400, 300);
    shell.open();
    shell.forceActive();
    // The focus checks below depend on the shell being active, so events are pumped until it is.
    pumpUntil(() -> display.getActiveShell() == shell);

    nsIWebBrowser browser = (nsIWebBrowser) Mozilla.getInstance().getComponentManager().createInstanceByContractID(
        "@mozilla.org/embedding/browser/nsWebBrowser;1", null, nsIWebBrowser.NS_IWEBBROWSER_IID);
    SwtWebBrowserChrome chrome = new SwtWebBrowserChrome();
    browser.setContainerWindow(chrome);
    chrome.setWebBrowser(browser);
    // setCanvas comes after the browser is set, and the checks then show that the browser's native
    // window is the canvas and its size the canvas's client area.
    chrome.setCanvas(canvas);
    assertEquals(canvas.handle, window(browser).getParentNativeWindow());
    assertEquals(canvas.getClientArea(), sizeOf(browser));

    canvas.setSize(320, 180);
    // The browser takes the new size only after events are handled, so the test pumps until the
    // sizes match.
    pumpUntil(() -> sizeOf(browser).equals(canvas.getClientArea()));
    assertEquals(new Rectangle(0, 0, 320, 180), sizeOf(browser));

    focus = (nsIWebBrowserFocus) browser.queryInterface(nsIWebBrowserFocus.NS_IWEBBROWSERFOCUS_IID);
    // Focus is given back to the canvas before each move, so both moves start from inside the
    // browser; moving next lands on the Text below, and moving back on the Text above.
    focusOn(canvas, canvas::setFocus, true);
    focusOn(after, chrome::focusNextElement, false);
    focusOn(canvas, canvas::setFocus, true);
    focusOn(before, chrome::focusPrevElement, false);

    nsIWebBrowserChrome child = new SwtWindowCreator().createChromeWindow(chrome,
        nsIWebBrowserChrome.CHROME_WINDOW_RESIZE | nsIWebBrowserChrome.CHROME_TITLEBAR | nsIWebBrowserChrome.CHROME_MODAL);
    Shell childShell = (Shell) ((SwtWebBrowserChrome) child).getCanvas();
    assertSame(shell, childShell.getParent());
    assertTrue(childShell.isVisible());
    // The requested flags map to these style bits; the mask also keeps BORDER and CLOSE, so the
    // assertion fails if either of them is set.
    int asked = SWT.RESIZE | SWT.MIN | SWT.MAX | SWT.TITLE | SWT.APPLICATION_MODAL;
    assertEquals(asked, childShell.getStyle() & (asked | SWT.BORDER | SWT.CLOSE));
    assertEquals(childShell.handle, window(child.getWebBrowser()).getParentNativeWindow());
    assertEquals(childShell.getClientArea(), sizeOf(child.getWebBrowser()));
  }

  /**
   * Runs the move, pumps until the control has focus, then checks whether the engine reports a
   * focused window: it should only while the canvas itself holds focus.
   */
  private void focusOn(Control control, Runnable move, boolean browserActive)
  {
    move.run();
    pumpUntil(() -> focused == control);
    assertSame(control, focused);
    assertEquals(browserActive, focus.getFocusedWindow() != null);
  }

  private static nsIBaseWindow window(nsIWebBrowser browser)
  {
    return (nsIBaseWindow) browser.queryInterface(nsIBaseWindow.NS_IBASEWINDOW_IID);
  }

  /**
   * Placed at (0, 0), so the result can be compared with a control's client area.
   */
  private static Rectangle sizeOf(nsIWebBrowser browser)
  {
    int[] cx = new int[1], cy = new int[1];
    window(browser).getSize(cx, cy);
    return new Rectangle(0, 0, cx[0], cy[0]);
  }

  /**
   * Gives up quietly after five seconds; callers assert on the state afterwards.
   */
  private void pumpUntil(BooleanSupplier done)
  {
    for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end;)
    {
      display.readAndDispatch();
    }
  }
}
