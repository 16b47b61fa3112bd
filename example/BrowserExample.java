/*
 * Opens a browser window on the first command-line argument: a path to an existing file is turned
 * into a file URI, and anything else is loaded as a URL unchanged. The engine is initialized for
 * AWT first. The browser is then built on the event-dispatch thread, given a context menu, and
 * given listeners that print the state flags in hex, the total progress, the location, the status
 * text and the title to standard output.
 */
import com.jniwrapper.xpcom.XpcFunctions;
import com.jniwrapper.xpcom.jx.Browser;
import com.jniwrapper.xpcom.jx.ContextMenuProvider;
import com.jniwrapper.xpcom.jx.event.ProgressAdapter;
import com.jniwrapper.xpcom.jx.event.ProgressLocationEvent;
import com.jniwrapper.xpcom.jx.event.ProgressProgressEvent;
import com.jniwrapper.xpcom.jx.event.ProgressStateEvent;
import com.jniwrapper.xpcom.jx.event.StatusListener;

import java.awt.EventQueue;
import java.io.File;

import javax.swing.JFrame;

/**
 * Opens a window with a Browser on the URL or file named on the command line, and prints the
 * title, the location and the progress events.
 */
public class BrowserExample
{
  public static void main(String[] args) throws Exception
  {
    // With no argument, args[0] throws ArrayIndexOutOfBoundsException before anything starts.
    File file = new File(args[0]);
    final String url = file.exists() ? file.toURI().toString() : args[0];
    XpcFunctions.initialize(XpcFunctions.AWT);
    EventQueue.invokeAndWait(new Runnable()
    {
      public void run()
      {
        Browser browser = new Browser();
        ContextMenuProvider contextMenu = new ContextMenuProvider();
        // The provider and the browser each hold the other, so both calls are needed.
        contextMenu.setBrowser(browser);
        browser.setContextMenuProvider(contextMenu);
        browser.addProgressListener(new ProgressAdapter()
        {
          public void onStateChange(ProgressStateEvent event)
          {
            System.out.println("state: 0x" + Long.toHexString(event.getStateFlags()));
          }

          public void onProgressChange(ProgressProgressEvent event)
          {
            System.out.println("progress: " + event.getCurTotalProgress() + " of " + event.getMaxTotalProgress());
          }

          public void onLocationChange(ProgressLocationEvent event)
          {
            System.out.println("location: " + event.getLocation().getAsciiSpec());
          }
        });
        browser.addStatusListener(new StatusListener()
        {
          public void statusTextChanged(String text)
          {
            System.out.println("status: " + text);
          }

          public void titleChanged(String title)
          {
            System.out.println("title: " + title);
          }
        });

        JFrame frame = new JFrame("Browser");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(browser);
        frame.setSize(800, 600);
        frame.setVisible(true);
        // Loading starts last, once the browser sits in a visible frame; the chrome moves its
        // native window into the canvas only once the canvas shows.
        browser.navigate(url);
      }
    });
  }
}
