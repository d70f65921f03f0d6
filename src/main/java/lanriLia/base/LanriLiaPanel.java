package lanriLia.base;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class LanriLiaPanel extends Panel {
		
	static final long serialVersionUID = 1L;
	private TICanvas internalPanel;
	private LanriLiaApp app;
	public int pap = 1;
	
	public LanriLiaPanel(int w, int h, LanriLiaApp app) {
		super();
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				sizeChanged();
			}
		});
		setPreferredSize(new Dimension(w, h));
		// Absolute positioning; a layout manager would override the canvas bounds set here and in
		// sizeChanged.
		setLayout(null);
		internalPanel = new TICanvas(w, h);
		// The engine opens on this canvas, so the window title follows it to the frame.
		TI.canvas = internalPanel;
		add(internalPanel);
		internalPanel.setBounds(0, 0, w, h);
		this.app = app;
	}

	public native void start();
	
	// fits the canvas into the panel at a 4:3 aspect ratio, centered
	private void sizeChanged() {
		Dimension d = getSize();
		Insets ins = getInsets();
		int w = d.width - ins.left - ins.right;
		int h = d.height - ins.top - ins.bottom;
		int w1, h1;
		// Example: a 1000x600 inner area gives h1 = 750 > 600, so w1 = 800, h1 = 600, xOff = 100,
		// yOff = 0.
		h1 = w * 3 / 4;
		if (h1 <= h) {
			w1 = w;
		} else {
			w1 = h * 4 / 3;
			h1 = h;
		}
		int xOff, yOff;
		xOff = (w - w1) / 2;
		yOff = (h - h1) / 2;
		internalPanel.setBounds(xOff, yOff, w1, h1);
	}

}
