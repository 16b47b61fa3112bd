/*
 * Checks that starting the engine without a gre.path property fails with a FileNotFoundException
 * cause, and that a later start throws IllegalStateException instead of trying again.
 */
package com.jniwrapper.xpcom;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;

import org.junit.Test;

public class XpcFunctionsTest
{
  @Test
  public void startWithoutGreFailsAndIsNotRetried()
  {
    System.clearProperty("gre.path");
    RuntimeException e = assertThrows(RuntimeException.class, () -> XpcFunctions.initialize(XpcFunctions.AWT));
    assertTrue(e.getCause() instanceof FileNotFoundException);
    assertThrows(IllegalStateException.class, () -> XpcFunctions.initialize(XpcFunctions.AWT));
  }
}
