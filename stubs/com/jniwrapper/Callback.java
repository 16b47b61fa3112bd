/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a Java function that
 * native code calls through a function pointer. Each call fills the arguments given to init,
 * runs callback() and hands the result back.
 */
package com.jniwrapper;

import com.sun.jna.CallbackProxy;
import com.sun.jna.CallbackReference;
import com.sun.jna.Native;

public abstract class Callback extends Parameter
{
  private Parameter[] _arguments = new Parameter[0];
  private Parameter _result;

  /**
   * The native entry point. JNA keeps it only weakly, so this callback must stay reachable while
   * native code may call it.
   */
  private final CallbackProxy _proxy = new CallbackProxy()
  {
    public Object callback(Object[] args)
    {
      for (int i = 0; i < _arguments.length; i++)
      {
        _arguments[i].fromNative(args[i]);
      }
      Callback.this.callback();
      return _result == null ? null : _result.toNative();
    }

    public Class[] getParameterTypes()
    {
      Class[] types = new Class[_arguments.length];
      for (int i = 0; i < types.length; i++)
      {
        types[i] = _arguments[i].nativeType();
      }
      return types;
    }

    public Class getReturnType()
    {
      return _result == null ? void.class : _result.nativeType();
    }
  };

  /**
   * A null result means the native function returns void.
   */
  protected void init(Parameter[] arguments, Parameter result)
  {
    _arguments = arguments;
    _result = result;
  }

  public abstract void callback();

  public int getByteLength()
  {
    return Native.POINTER_SIZE;
  }

  public void write(com.sun.jna.Pointer memory, long offset)
  {
    memory.setPointer(offset, CallbackReference.getFunctionPointer(_proxy));
  }

  /**
   * A function pointer read back from native memory stays this callback.
   */
  public void read(com.sun.jna.Pointer memory, long offset)
  {
  }

  public Object toNative()
  {
    return _proxy;
  }
}
