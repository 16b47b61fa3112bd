/*
 * Plain stand-in for Win32's window procedure (com.jniwrapper.win32.ui). Windows is a host that
 * cannot run here: no message ever reaches a window, so the default procedure has nothing to do.
 */
package com.jniwrapper.win32.ui;

public class WindowProc
{
}
