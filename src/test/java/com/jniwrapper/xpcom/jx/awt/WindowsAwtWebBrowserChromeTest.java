/*
 * Checks that once the JVM reports a Windows os.name, the AWT browser uses the Windows chrome,
 * whose native window is a child of the canvas's window and the same size as the canvas. Results
 * pass between separate EDT tasks through fields, so each later task sees what the earlier one
 * set.
 */
package com.jniwrapper.xpcom.jx.awt;

import static org.junit.Assert.assertEquals;

import com.jniwrapper.win32.ui.Wnd;
import com.jniwrapper.xpcom.XpcFunctions;
import com.jniwrapper.xpcom.jx.Browser;

import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JFrame;

import org.junit.Test;

public class WindowsAwtWebBrowserChromeTest
{
  private Browser _browser;
  private Wnd _window;
  private Dimension _canvasSize;

  @Test
  public void browserOnWindowsLivesInAWindowOfTheRegisteredClass() throws Exception
  {
    // AWT starts as on Linux; from here on the library takes this JVM for Windows.
    EventQueue.invokeAndWait(() -> new JFrame().pack());
    System.setProperty("os.name", "Windows 10");
    XpcFunctions.initialize(XpcFunctions.AWT);

    EventQueue.invokeAndWait(() -> {
      JFrame frame = new JFrame();
      _browser = new Browser();
      frame.add(_browser);
      frame.setSize(400, 300);
      frame.setVisible(true);
    });
    EventQueue.invokeAndWait(() -> {
      WindowsAwtWebBrowserChrome chrome = (WindowsAwtWebBrowserChrome) _browser.getWebBrowser().getContainerWindow();
      _window = Wnd.getWindow(chrome.getNativeWindow());
      assertEquals(Wnd.getComponentWindow(chrome.getCanvas()), _window.getParent());
      _canvasSize = chrome.getCanvas().getSize();
    });
    // A task of its own, queued after the one that read the canvas size, so the size check comes
    // once that task has finished.
    EventQueue.invokeAndWait(() -> assertEquals(_canvasSize, _window.getBounds().getSize()));
  }
}
