/*
 * Stand-in for the native-call runtime (com.jniwrapper): its unchecked exception.
 */
package com.jniwrapper;

public class JNIWrapperException extends RuntimeException
{
  public JNIWrapperException(String message)
  {
    super(message);
  }
}
