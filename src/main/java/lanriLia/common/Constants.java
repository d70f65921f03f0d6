/*
 * Shared numeric constants: maximum counts per object kind, an all-subparts value, trail render
 * modes, spring defaults and bounds, mouse button numbers, and the coordinate frames for mouse,
 * sprites and fonts. The class cannot be instantiated.
 */
package lanriLia.common;

public class Constants {

	/**
	 * Named maximum counts per object kind, for example 16 cameras, 1000 bodies and 500 sky boxes.
	 */
	public static final int MAX_CAMERA = 16;
	public static final int MAX_SKYBOX = 500;
	public static final int MAX_BODY = 1000;
	public static final int MAX_MESH = 1000;
	public static final int MAX_SKINMESH = 500;
	public static final int MAX_SKINMESHBONE = 1000;
	public static final int MAX_BODYBODY = 1000;
	public static final int MAX_SPRITE = 1000;
	public static final int MAX_PARTICLE = 500;
	public static final int MAX_TRAIL = 500;
	public static final int MAX_FONT = 100;
	public static final int MAX_ENVMAP = 50;
	public static final int MAX_WHEEL = 100;
	public static final int MAX_SPRING = 500;
	public static final int MAX_REPLAYDATA = 100;
	public static final int MAX_BODYSYNC = 128;
	public static final int MAX_BODYSYNCDATA = 100;
	public static final int MAX_FLOATSYNC = 32768;
	public static final int MAX_FLOATSYNCDATA = 2000;
	public static final int MAX_FREETEXTURE = 1000;
	public static final int MAX_JOINTS = 200;
	public static final int MAX_PARTICLE_EMITTER = 500;
	public static final int MAX_TRAIL_EMITTER = 500;
	public static final int MAX_SOUND = 1000;
	public static final int MAX_LIGHT_LOCAL = 3;
	public static final int MAX_LIGHT_DIRECTIONAL = 1;
	
	/**
	 * Set to -1, which lies outside the range of any non-negative subpart index.
	 */
	public static final int ALL_SUBPARTS = -1;
	public static final int FAST_SPEED = 1;
	
	/**
	 * The two trail render modes are numbered 0 and 1.
	 */
	public static final int TRAIL_RENDER_NORMAL = 0;
	public static final int TRAIL_RENDER_BURNOUT = 1;
	
	/**
	 * The default damping of 0.05 lies within the 0.0 to 1.0 range given by MIN_SPRING_DAMPING and
	 * MAX_SPRING_DAMPING.
	 */
	public static final float DEFAULT_SPRING_FACTOR = 0.75f;
	public static final float DEFAULT_SPRING_DAMPING = 0.05f;
	public static final float MIN_SPRING_DAMPING = 0.0f;
	public static final float MAX_SPRING_DAMPING = 1.0f;
	
	/**
	 * Mouse buttons are numbered 0 for left, 1 for right and 2 for middle.
	 */
	public static final int MB_LEFT = 0;
	public static final int MB_RIGHT = 1;
	public static final int MB_MIDDLE = 2;
	
	/**
	 * The mouse frame is a unit square: x runs from 0 at the left to 1 at the right, y from 0 at
	 * the top to 1 at the bottom, and the center is 0.5.
	 */
	public static final float MOUSE_LEFT = 0.0f;
	public static final float MOUSE_RIGHT = 1.0f;
	public static final float MOUSE_BOTTOM = 1.0f;
	public static final float MOUSE_TOP = 0.0f;
	public static final float MOUSE_CENTER = 0.5f;
	
	/**
	 * Sprite space spans 32 by 24 units centered on 0, the same 4:3 ratio the panel keeps for its
	 * canvas.
	 */
	public static final float SPRITES_LEFT = -16.0f;
	public static final float SPRITES_RIGHT = 16.0f;
	public static final float SPRITES_BOTTOM = -12.0f;
	public static final float SPRITES_TOP = 12.0f;
	public static final float SPRITES_CENTER = 0.0f;
	
	/**
	 * Fonts share the sprite bounds, so text and sprites can use one set of coordinates.
	 */
	public static final float FONTS_LEFT = -16.0f;
	public static final float FONTS_RIGHT = 16.0f;
	public static final float FONTS_BOTTOM = -12.0f;
	public static final float FONTS_TOP = 12.0f;
	public static final float FONTS_CENTER = 0.0f;
	
	/**
	 * Private, so that the class serves only as a holder of constants.
	 */
	private Constants() {
	}

}
