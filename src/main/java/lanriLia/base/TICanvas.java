/*
 * Canvas the engine opens on, with a preferred size and its native window handle exposed through
 * getHWND.
 */
package lanriLia.base;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

public class TICanvas extends Canvas {
	
	private static final long serialVersionUID = 1L;
	
	static {
		Libraries.loadLibraries();
	}
	
	public TICanvas(int w, int h) {
		super();
		setPreferredSize(new Dimension(w, h));
	}

	public native int getHWND();

	/**
	 * Left empty, which skips the Canvas default of clearing its area on paint.
	 */
	public void paint(Graphics g) {
	}

}
