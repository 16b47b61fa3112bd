/*
 * Checks that starting the library for SWT needs the thread that owns the Display, runs there on
 * SWT's GTK 3 without loading GTK 2, and that XpcMessageLoop runs work posted from other threads
 * on the display thread. The test thread owns the Display and has to keep pumping it while another
 * thread posts work.
 */
package com.jniwrapper.xpcom.jx.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.jniwrapper.xpcom.XpcFunctions;
import com.jniwrapper.xpcom.XpcMessageLoop;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;
import org.mozilla.xpcom.Mozilla;

public class SwtStartTest
{
  @Test
  public void startsOnTheDisplayThreadAndRunsWorkThere() throws Exception
  {
    Display display = new Display();
    FutureTask<?> offThread = new FutureTask<>(() -> XpcFunctions.initialize(XpcFunctions.SWT), null);
    new Thread(offThread).start();
    // Starting from a thread other than the display's fails; the error comes back wrapped by
    // FutureTask, so its cause carries the message.
    Throwable e = assertThrows(ExecutionException.class, offThread::get).getCause();
    assertEquals("Display is not created.", e.getMessage());

    XpcFunctions.initialize(XpcFunctions.SWT);
    assertNotNull(Mozilla.getInstance().getComponentManager());
    // No GTK 2 of its own: SWT's Display set GTK 3 up.
    assertFalse(Files.readString(Path.of("/proc/self/maps")).contains("libgtk-x11-2.0"));

    List<Thread> ran = new CopyOnWriteArrayList<>();
    // invokeAndWait in another thread returns only after the display thread has run the work, so
    // this thread keeps pumping events until that caller is done.
    FutureTask<?> caller = new FutureTask<>(() -> {
      XpcMessageLoop.invokeLater(() -> ran.add(Thread.currentThread()));
      XpcMessageLoop.invokeAndWait(() -> ran.add(Thread.currentThread()));
    }, null);
    new Thread(caller).start();
    for (long end = System.currentTimeMillis() + 5000; !caller.isDone() && System.currentTimeMillis() < end;)
    {
      display.readAndDispatch();
    }
    // Both tasks ran on the display thread, in the order they were posted.
    assertEquals(List.of(display.getThread(), display.getThread()), ran);
  }
}
