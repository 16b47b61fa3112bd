/*
 * Checks the NSPR bindings against the system's NSPR: getCurrentThread gives one nonzero handle
 * per thread, and the PLEvent handle and destroy callbacks can be called from native threads. The
 * class setup has to run first, since it links the libraries into a temporary Mozilla home and
 * loads them from there.
 */
package com.jniwrapper.xpcom.nspr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jniwrapper.Int;
import com.jniwrapper.Library;
import com.jniwrapper.LongInt;
import com.jniwrapper.Pointer;
import com.jniwrapper.xpcom.PlatformUtils;
import com.jniwrapper.xpcom.threads.PLDestroyEventProc;
import com.jniwrapper.xpcom.threads.PLEvent;
import com.jniwrapper.xpcom.threads.PLHandleEventProc;

import java.io.File;
import java.lang.ref.Reference;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class NsprFunctionsTest
{
  private static File _mozillaHome;

  /**
   * A folder of NSPR libraries, linked from the system's.
   */
  @BeforeClass
  public static void loadLibraries() throws Exception
  {
    // Maps the JVM's "amd64" to "x86_64" to match the multiarch library folder name; other
    // architectures are used as reported.
    String arch = System.getProperty("os.arch").equals("amd64") ? "x86_64" : System.getProperty("os.arch");
    File system = new File("/usr/lib/" + arch + "-linux-gnu");
    _mozillaHome = Files.createTempDirectory("mozilla").toFile();
    for (String name : new String[] {"nspr4", "plc4", "plds4"})
    {
      String file = System.mapLibraryName(name);
      Files.createSymbolicLink(new File(_mozillaHome, file).toPath(), new File(system, file).toPath());
    }
    PlatformUtils.loadMozillaLibraries(_mozillaHome);
  }

  @Test
  public void currentThreadIsOnePerThread() throws Exception
  {
    // The handle is nonzero and the same on a second call in this thread, while a new Java thread
    // gets a different nonzero one.
    long main = NsprFunctions.getCurrentThread().getValue();
    assertNotEquals(0, main);
    assertEquals(main, NsprFunctions.getCurrentThread().getValue());
    final long[] other = new long[1];
    Thread thread = new Thread()
    {
      public void run()
      {
        other[0] = NsprFunctions.getCurrentThread().getValue();
      }
    };
    thread.start();
    thread.join();
    assertNotEquals(0, other[0]);
    assertNotEquals(main, other[0]);
  }

  @Test
  public void eventProcsAreCalledFromNativeCode()
  {
    PLHandleEventProc handler = new PLHandleEventProc()
    {
      protected void handleEvent(Pointer event, Pointer.Void retVal)
      {
        // This value becomes the native thread's result, which pthread_join reads back below.
        retVal.setValue(0x1234);
      }
    };
    // pthread_create runs handler(event) on a native thread; pthread_join hands back its result.
    Library libc = new Library("c");
    LongInt thread = new LongInt();
    Pointer event = new Pointer(new PLEvent());
    libc.getFunction("pthread_create").invoke(new Int(), new Pointer(thread), new Pointer.Void(), handler, event);
    Pointer.Void result = new Pointer.Void();
    libc.getFunction("pthread_join").invoke(new Int(), thread, new Pointer(result));
    assertEquals(0x1234, result.getValue());
    // JNA keeps the callback only weakly, so the fences keep the handler and the event reachable
    // until the native calls are done.
    Reference.reachabilityFence(handler);
    Reference.reachabilityFence(event);

    final boolean[] destroyed = new boolean[1];
    PLDestroyEventProc destructor = new PLDestroyEventProc()
    {
      protected void destroyEvent(Pointer event)
      {
        // True only if the pointer handed to native code comes back referring to the same PLEvent.
        destroyed[0] = event.getReferent() instanceof PLEvent;
      }
    };
    // PR_CreateThread(PR_USER_THREAD, start, arg, PR_PRIORITY_NORMAL, PR_GLOBAL_THREAD, PR_JOINABLE_THREAD, 0)
    Library nspr = new Library("nspr4");
    Pointer.Void prThread = new Pointer.Void();
    nspr.getFunction("PR_CreateThread").invoke(prThread, new Int(0), destructor, event, new Int(1), new Int(1), new Int(0), new Int(0));
    // Joining waits for the NSPR thread to finish, so the flag has been set before the assertion
    // reads it.
    nspr.getFunction("PR_JoinThread").invoke(new Int(), prThread);
    assertTrue(destroyed[0]);
    Reference.reachabilityFence(destructor);
    Reference.reachabilityFence(event);
  }
}
