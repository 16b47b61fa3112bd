/*
 * Stand-in for the native-call runtime (com.jniwrapper), written on JNA: a native function of a
 * Library.
 */
package com.jniwrapper;

public class Function
{
  private final com.sun.jna.Function _function;

  Function(com.sun.jna.Function function)
  {
    _function = function;
  }

  /**
   * Calls the function with the arguments' native values. A null result means the function
   * returns void; otherwise the result takes the returned value.
   */
  public void invoke(Parameter result, Parameter... arguments)
  {
    Object[] values = new Object[arguments.length];
    for (int i = 0; i < arguments.length; i++)
    {
      values[i] = arguments[i].toNative();
    }
    Object value = _function.invoke(result == null ? void.class : result.nativeType(), values);
    for (int i = 0; i < arguments.length; i++)
    {
      arguments[i].afterCall();
    }
    if (result != null)
    {
      result.fromNative(value);
    }
  }
}
