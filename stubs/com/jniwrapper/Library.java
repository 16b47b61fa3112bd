/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a loaded native library.
 */
package com.jniwrapper;

import com.sun.jna.NativeLibrary;

public class Library
{
  private final NativeLibrary _library;

  /**
   * An absolute path loads exactly that file; a bare name such as "nspr4" is looked up as
   * DefaultLibraryLoader says. Fails when the library cannot be loaded.
   */
  public Library(String name)
  {
    _library = DefaultLibraryLoader.getInstance().loadLibrary(name);
  }

  /**
   * Fails when the library does not export the symbol.
   */
  public Function getFunction(String name)
  {
    return new Function(_library.getFunction(name));
  }

  /**
   * Reads the exported variable into the given value.
   */
  public void getVariable(String name, Parameter variable)
  {
    variable.read(_library.getGlobalVariableAddress(name), 0);
  }
}
