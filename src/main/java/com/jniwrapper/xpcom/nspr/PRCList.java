/*
 * Native layout of a doubly linked list node: two untyped pointers, next then previous, in that
 * field order.
 */
package com.jniwrapper.xpcom.nspr;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

public class PRCList extends Structure
{
    private final Pointer.Void _next = new Pointer.Void();
    private final Pointer.Void _prev = new Pointer.Void();


    public PRCList() {
        init(new Parameter[] {_next, _prev});
    }
}
