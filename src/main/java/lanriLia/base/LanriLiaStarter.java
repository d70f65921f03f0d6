/*
 * Opens a frame that holds a LanriLiaPanel of the given size. On start, it runs the panel's native
 * start on a thread named for the rendering loop. When that call returns, the frame hides and
 * disposes itself. Resizing the frame resizes the panel, which in turn refits its canvas.
 */
package lanriLia.base;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class LanriLiaStarter extends Frame {

	private Thread thread = null;
	static final long serialVersionUID = 1L;
	private LanriLiaPanel p;

	static {
		Libraries.loadLibraries();
	}
	
	public LanriLiaStarter(String title, int w, int h, LanriLiaApp app) {
		super(title);
		setLayout(new BorderLayout());
		setLocation(0, 0);
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				sizeChanged();
			}
		});
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing does not dispose the frame here; it calls TI.iExit, and disposal follows
				// in the thread once p.start returns.
				TI.iExit();
			}
		});
		p = new LanriLiaPanel(w, h, app);
		add(p, BorderLayout.CENTER);
		pack();
		setVisible(true);
	}

	public void start() {
		this.thread = new Thread() {
			public void run() {
				p.start();
				setVisible(false);
				dispose();
			}
		};
		this.thread.setName("3Impact rendering loop");
		this.thread.start();

	}

	/**
	 * Does nothing until start has created the thread.
	 */
	public void suspend() {
		if (this.thread != null)
			this.thread.suspend();
	}

	public void resume() {
		if (this.thread != null)
			this.thread.resume();
	}

	private void sizeChanged() {
		Dimension s = getSize();
		Insets ins = getInsets();
		int w = s.width - ins.left - ins.right;
		int h = s.height - ins.top - ins.bottom;
		// The panel's own resize handler then fits the canvas at 4:3: an inner 800x700 area gives
		// an 800x600 canvas, with 50 pixels above and below it.
		p.setSize(new Dimension(w, h));
	}
	
	public void dispose() {
		super.dispose();
		TI.i3ImpactIsRenderingSet(false);
	}

}
