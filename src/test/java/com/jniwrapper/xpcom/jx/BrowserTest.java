/*
 * Runs real browsers against local HTML files: navigation, titles, data URLs from setContent,
 * history, progress and status events, and wrapping an engine browser. The engine is started once
 * for the class with the AWT loop, and each test body runs on the event-dispatch thread through
 * onEdt. The checks come straight after navigate, setContent, goBack and the like, so the tests
 * expect each load to end before the call returns.
 */
package com.jniwrapper.xpcom.jx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.jniwrapper.gdk.GdkFunctions;
import com.jniwrapper.xpcom.XpcFunctions;
import com.jniwrapper.xpcom.XpcMessageLoop;
import com.jniwrapper.xpcom.jx.event.ProgressAdapter;
import com.jniwrapper.xpcom.jx.event.ProgressListener;
import com.jniwrapper.xpcom.jx.event.ProgressLocationEvent;
import com.jniwrapper.xpcom.jx.event.ProgressProgressEvent;
import com.jniwrapper.xpcom.jx.event.ProgressSecurityEvent;
import com.jniwrapper.xpcom.jx.event.ProgressStateEvent;
import com.jniwrapper.xpcom.jx.event.ProgressStatusEvent;
import com.jniwrapper.xpcom.jx.event.StatusListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.nsIWebBrowser;

public class BrowserTest
{
  @BeforeClass
  public static void start()
  {
    XpcFunctions.initialize(XpcFunctions.AWT);
  }

  @Test
  public void startsForSwingOnceOnly()
  {
    boolean[] ran = new boolean[2];
    XpcMessageLoop.invokeAndWait(() -> {
      ran[0] = SwingUtilities.isEventDispatchThread();
      XpcMessageLoop.invokeAndWait(() -> ran[1] = true); // already on the EDT: runs at once
    });
    assertTrue(ran[0] && ran[1]);
    // The AWT start also brings up GTK, so GDK has a display.
    assertNotEquals(0, GdkFunctions.gdk_display().getValue());
    // A second start fails, even after a successful one.
    assertThrows(IllegalStateException.class, () -> XpcFunctions.initialize(XpcFunctions.AWT));
  }

  @Test
  public void navigatesAndShowsContent() throws Throwable
  {
    String page = page(" A \n page ");
    onEdt(() -> {
      Browser browser = new Browser();
      assertEquals("about:blank", browser.getLocationURL());
      browser.navigate(page);
      assertEquals(page, browser.getLocationURL());
      // The title " A \n page " comes back trimmed, with its inner whitespace collapsed to one
      // space.
      assertEquals("A page", browser.getTitle());
      browser.setContent("<TITLE>#1 at 100%25</TITLE><p>50%</p>", "text/html");
      assertEquals("#1 at 100%25", browser.getTitle());
      // setContent percent-encodes the content into a data URL: < becomes %3C, # becomes %23, a
      // space becomes %20, / becomes %2F and % becomes %25. So the title's %25 turns into %2525 in
      // the URL, while the title keeps it as written.
      assertEquals("data:text/html,%3CTITLE%3E%231%20at%20100%2525%3C%2FTITLE%3E%3Cp%3E50%25%3C%2Fp%3E", browser.getLocationURL());
    });
  }

  @Test
  public void walksHistory() throws Throwable
  {
    String a = page("a");
    String b = page("b");
    onEdt(() -> {
      Browser browser = new Browser();
      // With no history, goBack does nothing and the browser stays on about:blank.
      browser.goBack();
      assertEquals("about:blank", browser.getLocationURL());
      browser.navigate(a);
      browser.navigate(b);
      browser.goBack();
      assertEquals(a, browser.getLocationURL());
      assertTrue(browser.getCanGoBack() && browser.getCanGoForward());
      browser.goForward();
      // The second goForward has nothing to go to and leaves the browser on b.
      browser.goForward();
      assertEquals(b, browser.getLocationURL());
      assertFalse(browser.getCanGoForward());
      browser.goBack();
      browser.goHome();
      // goHome loads a new entry, which drops the forward history.
      assertFalse(browser.getCanGoForward());
      browser.goBack();
      browser.refresh();
      assertEquals(a, browser.getLocationURL());
      browser.addProgressListener(new ProgressAdapter() {
        public void onStateChange(ProgressStateEvent event)
        {
          if (event.getWebProgress().getIsLoadingDocument())
          {
            // Stopping from inside the listener cancels each load that starts from here on; the
            // listener stays registered.
            browser.stop();
          }
        }
      });
      browser.navigate(b);
      // The stopped load leaves the location on a and the forward entry to b in place.
      assertEquals(a, browser.getLocationURL());
      assertTrue(browser.getCanGoForward());
    });
  }

  @Test
  public void reportsProgressToListenersUntilRemoved() throws Throwable
  {
    onEdt(() -> {
      Browser browser = new Browser();
      List<String> events = new ArrayList<>();
      ProgressListener listener = new ProgressListener() {
        public void onStateChange(ProgressStateEvent e)
        {
          events.add(Long.toHexString(e.getStateFlags()) + " " + e.getStatus() + " " + e.getWebProgress().getIsLoadingDocument());
        }

        public void onProgressChange(ProgressProgressEvent e)
        {
          events.add(e.getCurSelfProgress() + " " + e.getMaxSelfProgress() + " " + e.getCurTotalProgress() + " " + e.getMaxTotalProgress());
        }

        public void onLocationChange(ProgressLocationEvent e)
        {
          events.add(e.getLocation().getAsciiSpec());
        }

        public void onStatusChange(ProgressStatusEvent e)
        {
          events.add(e.getStatus() + " " + e.getMessage());
        }

        public void onSecurityChange(ProgressSecurityEvent e)
        {
          events.add("security " + e.getState());
        }
      };
      browser.addProgressListener(listener);
      browser.setContent("<p>", "text/html");
      // Loading the three bytes of <p> reports, in order: the start state, the new location, the
      // security state, progress of 3 of 3, a status of 0 with the URL, and the stop state.
      // getIsLoadingDocument is true at the start and false at the stop.
      assertEquals(Arrays.asList("f0001 0 true", "data:text/html,%3Cp%3E", "security 4", "3 3 3 3",
          "0 data:text/html,%3Cp%3E", "c0010 0 false"), events);
      browser.removeProgressListener(listener);
      browser.refresh();
      // The removed listener hears nothing of the refresh, so the list keeps its six entries.
      assertEquals(6, events.size());
    });
  }

  @Test
  public void reportsStatusAndTitle() throws Throwable
  {
    String page = page("");
    onEdt(() -> {
      Browser browser = new Browser();
      // A new browser already reports "Done" before any load.
      assertEquals("Done", browser.getStatusText());
      List<String> texts = new ArrayList<>();
      browser.addStatusListener(new StatusListener() {
        public void statusTextChanged(String text)
        {
          texts.add(text);
        }

        public void titleChanged(String title)
        {
          texts.add("title " + title);
        }
      });
      browser.navigate(page);
      // A page with an empty title reports its URL as the status text, then the title about:blank,
      // then "Done".
      assertEquals(Arrays.asList(page, "title about:blank", "Done"), texts);
      assertEquals("Done", browser.getStatusText());
    });
  }

  @Test
  public void wrapsAnEngineBrowser() throws Throwable
  {
    String page = page("wrapped");
    onEdt(() -> {
      // An engine browser made directly by contract ID, which Browser wraps and hands back
      // unchanged from getWebBrowser.
      nsIWebBrowser engineBrowser = (nsIWebBrowser) Mozilla.getInstance().getComponentManager().createInstanceByContractID(
          "@mozilla.org/embedding/browser/nsWebBrowser;1", null, nsIWebBrowser.NS_IWEBBROWSER_IID);
      Browser browser = new Browser(engineBrowser);
      assertSame(engineBrowser, browser.getWebBrowser());
      assertEquals("about:blank", browser.getLocationURL());
      browser.navigate(page);
      assertEquals("wrapped", browser.getTitle());
    });
  }

  private static String page(String title) throws IOException
  {
    File file = File.createTempFile("page", ".html");
    file.deleteOnExit();
    // Writes a minimal page holding only the given title and returns its file URI; the file is
    // deleted when the JVM exits.
    Files.writeString(file.toPath(), "<html><head><title>" + title + "</title></head></html>");
    return file.toURI().toString();
  }

  private static void onEdt(Runnable test) throws Throwable
  {
    try
    {
      SwingUtilities.invokeAndWait(test);
    }
    catch (InvocationTargetException e)
    {
      // Rethrows the cause, so a failed assertion on the event-dispatch thread is reported as
      // itself rather than wrapped.
      throw e.getCause();
    }
  }
}
