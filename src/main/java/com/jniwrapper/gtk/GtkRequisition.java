/*
 * Native size request of a widget: width then height as ints. GtkWidget embeds it by value.
 */
package com.jniwrapper.gtk;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class GtkRequisition extends Structure {

	private Int width;
	private Int height;

	public GtkRequisition(){

		width = new Int();
		height = new Int();

        init(new Parameter[] { width, height });
	}
}
