import lanriLia.base.D3DXVector2;
import lanriLia.base.DIK;
import lanriLia.base.LanriLiaApp;
import lanriLia.base.LanriLiaStarter;
import lanriLia.base.TI;
import lanriLia.common.Constants;
import lanriLia.common.IMouse;
import lanriLia.common.TEngine;

/**
 * A short example game: a window with a background colour that follows the mouse, and a line of
 * text telling what the keyboard and mouse do. SPACE or a mouse button turns the background red;
 * ESC or closing the window ends the game.
 */
public class HelloLanriLia implements LanriLiaApp {

	private final TEngine engine = TEngine.getInstance();
	private IMouse mouse;

	public void init() {
		engine.setWindowTitle("Hello lanriLia");
		engine.setEscEnabled(true);
		mouse = engine.getMouse();
	}

	public void run() {
		float x = mouse.getX(), y = mouse.getY();
		boolean pressed = engine.keyDown(DIK.SPACE) || mouse.isButtonDown(Constants.MB_LEFT);
		engine.setBackgroundColor(pressed ? 200 : 0, (int) (x * 255) & 255, (int) (y * 255) & 255);
		TI.iPrint(String.format("mouse %.2f %.2f  space %s  (ESC ends)", x, y, engine.keyDown(DIK.SPACE)),
				new D3DXVector2(Constants.FONTS_LEFT + 1, Constants.FONTS_TOP - 1), null, 1, null);
	}

	public void exit() {
		System.out.println("Bye");
	}

	public static void main(String[] args) {
		new LanriLiaStarter("Hello lanriLia", 640, 480, new HelloLanriLia()).start();
	}
}
