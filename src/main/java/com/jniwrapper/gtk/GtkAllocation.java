/*
 * Native rectangle for a widget's position and size: four ints, in the x, y, width, height order
 * given to init. GtkWidget embeds it by value.
 */
package com.jniwrapper.gtk;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class GtkAllocation extends Structure {

	private Int x;
	private Int y;
	private Int width;
	private Int height;

	public GtkAllocation(){

		x = new Int();
		y = new Int();
		width = new Int();
		height = new Int();

        init(new Parameter[] { x, y, width, height });
	}
}
