package lanriLia.base;

/**
 * Keyboard scan code constants, one per physical key. The fields are static but not final, so they
 * are not compile-time constants: they cannot serve as switch case labels, and any code may
 * reassign them.
 */
public class DIK {
	public static int ESCAPE								= 0x01;
	/**
	 * The digit row runs from _1 = 0x02 to _9 = 0x0A, so digit d from 1 to 9 has code d + 1. _0
	 * comes after _9 at 0x0B, not before _1.
	 */
	public static int _1									= 0x02;
	public static int _2									= 0x03;
	public static int _3									= 0x04;
	public static int _4									= 0x05;
	public static int _5									= 0x06;
	public static int _6									= 0x07;
	public static int _7									= 0x08;
	public static int _8									= 0x09;
	public static int _9									= 0x0A;
	public static int _0									= 0x0B;
	public static int MINUS									= 0x0C; // - on main keyboard
	public static int EQUALS								= 0x0D;
	public static int BACK									= 0x0E; // backspace
	public static int TAB									= 0x0F;
	/**
	 * Letters follow the keyboard rows, not the alphabet: Q is 0x10 but A is 0x1E, so a letter's
	 * code cannot be computed from its character.
	 */
	public static int Q										= 0x10;
	public static int W										= 0x11;
	public static int E										= 0x12;
	public static int R										= 0x13;
	public static int T										= 0x14;
	public static int Y										= 0x15;
	public static int U										= 0x16;
	public static int I										= 0x17;
	public static int O										= 0x18;
	public static int P										= 0x19;
	public static int LBRACKET								= 0x1A;
	public static int RBRACKET								= 0x1B;
	public static int RETURN								= 0x1C; // Enter on main keyboard
	public static int LCONTROL								= 0x1D;
	public static int A										= 0x1E;
	public static int S										= 0x1F;
	public static int D										= 0x20;
	public static int F										= 0x21;
	public static int G										= 0x22;
	public static int H										= 0x23;
	public static int J										= 0x24;
	public static int K										= 0x25;
	public static int L										= 0x26;
	public static int SEMICOLON								= 0x27;
	public static int APOSTROPHE							= 0x28;
	public static int GRAVE									= 0x29; // accent grave
	public static int LSHIFT								= 0x2A;
	public static int BACKSLASH								= 0x2B;
	public static int Z										= 0x2C;
	public static int X										= 0x2D;
	public static int C										= 0x2E;
	public static int V										= 0x2F;
	public static int B										= 0x30;
	public static int N										= 0x31;
	public static int M										= 0x32;
	public static int COMMA									= 0x33;
	public static int PERIOD								= 0x34; // . on main keyboard
	public static int SLASH									= 0x35; // / on main keyboard
	public static int RSHIFT								= 0x36;
	public static int MULTIPLY								= 0x37; // * on numeric keypad
	public static int LMENU									= 0x38; // left Alt
	public static int SPACE									= 0x39;
	public static int CAPITAL								= 0x3A;
	/**
	 * F1 to F10 are contiguous, 0x3B to 0x44, so F1 + n - 1 gives Fn only up to F10. F11 jumps to
	 * 0x57 and F13 to 0x64.
	 */
	public static int F1									= 0x3B;
	public static int F2									= 0x3C;
	public static int F3									= 0x3D;
	public static int F4									= 0x3E;
	public static int F5									= 0x3F;
	public static int F6									= 0x40;
	public static int F7									= 0x41;
	public static int F8									= 0x42;
	public static int F9									= 0x43;
	public static int F10									= 0x44;
	public static int NUMLOCK								= 0x45;
	public static int SCROLL								= 0x46; // Scroll Lock
	/**
	 * Keypad digits follow the key layout, not numeric order: NUMPAD7 is 0x47 and NUMPAD0 is 0x52.
	 */
	public static int NUMPAD7								= 0x47;
	public static int NUMPAD8								= 0x48;
	public static int NUMPAD9								= 0x49;
	public static int SUBTRACT								= 0x4A; // - on numeric keypad
	public static int NUMPAD4								= 0x4B;
	public static int NUMPAD5								= 0x4C;
	public static int NUMPAD6								= 0x4D;
	public static int ADD									= 0x4E; // + on numeric keypad
	public static int NUMPAD1								= 0x4F;
	public static int NUMPAD2								= 0x50;
	public static int NUMPAD3								= 0x51;
	public static int NUMPAD0								= 0x52;
	public static int DECIMAL								= 0x53; // . on numeric keypad
	/**
	 * The codes have gaps, for example 0x54 and 0x55 are unused, so scanning a range meets values
	 * with no named key.
	 */
	public static int OEM_102								= 0x56;
	public static int F11									= 0x57;
	public static int F12									= 0x58;
	public static int F13       							= 0x64;    //                     (NEC PC98)
	public static int F14       							= 0x65;    //                     (NEC PC98)
	public static int F15       							= 0x66;    //                     (NEC PC98)
	public static int KANA      							= 0x70; // (Japanese keyboard)            
	public static int ABNT_C1   							= 0x73;
	public static int CONVERT   							= 0x79; //                     (Japanese keyboard)
	public static int NOCONVERT 							= 0x7B; //                     (Japanese keyboard)
	public static int YEN       							= 0x7D; //                     (Japanese keyboard)
	public static int ABNT_C2   							= 0x7E;
	public static int NUMPADEQUALS							= 0x8D; //                     (NEC PC98)
	/**
	 * Same code as CIRCUMFLEX below, so a handler cannot tell these two keys apart by code.
	 */
	public static int PREVTRACK								= 0x90; //                     (CIRCUMFLEX on Japanese keyboard)
	public static int AT        							= 0x91; //                     (NEC PC98)
	public static int COLON     							= 0x92; //                     (NEC PC98)
	public static int UNDERLINE 							= 0x93; //                     (NEC PC98)
	public static int KANJI     							= 0x94; //                     (Japanese keyboard)            
	public static int STOP      							= 0x95; //                     (NEC PC98)
	public static int AX        							= 0x96; //                     (Japan AX)
	public static int UNLABELED 							= 0x97; //                        (J3100)
	public static int NEXTTRACK								= 0x99; // Next Track
	/**
	 * Many extended keys are a main-block key plus 0x80: NUMPADENTER 0x9C is RETURN 0x1C + 0x80,
	 * and RCONTROL 0x9D is LCONTROL 0x1D + 0x80.
	 */
	public static int NUMPADENTER							= 0x9C; // Enter on numeric keypad
	public static int RCONTROL								= 0x9D;
	public static int MUTE										= 0xA0; // Mute
	public static int CALCULATOR							= 0xA1; // Calculator
	public static int PLAYPAUSE								= 0xA2; // Play / Pause
	public static int MEDIASTOP								= 0xA4; // Media Stop
	public static int VOLUMEDOWN							= 0xAE; // Volume -
	public static int VOLUMEUP								= 0xB0; // Volume +
	public static int WEBHOME									= 0xB2; // Web home
	public static int NUMPADCOMMA							= 0xB3; // , on numeric keypad (NEC PC98)
	public static int DIVIDE									= 0xB5; // / on numeric keypad
	public static int SYSRQ									= 0xB7;
	public static int RMENU									= 0xB8; // right Alt
	public static int PAUSE									= 0xC5; // Pause
	/**
	 * The arrow-block keys repeat the keypad codes plus 0x80: HOME 0xC7 is NUMPAD7 0x47 + 0x80,
	 * and UP 0xC8 is NUMPAD8 0x48 + 0x80.
	 */
	public static int HOME									= 0xC7; // Home on arrow keypad
	public static int UP										= 0xC8; // UpArrow on arrow keypad
	public static int PRIOR									= 0xC9; // PgUp on arrow keypad
	public static int LEFT									= 0xCB; // LeftArrow on arrow keypad
	public static int RIGHT									= 0xCD; // RightArrow on arrow keypad
	public static int END										= 0xCF; // End on arrow keypad
	public static int DOWN									= 0xD0; // DownArrow on arrow keypad
	public static int NEXT									= 0xD1; // PgDn on arrow keypad
	public static int INSERT									= 0xD2; // Insert on arrow keypad
	public static int DELETE									= 0xD3; // Delete on arrow keypad
	public static int LWIN									= 0xDB; // Left Windows key
	public static int RWIN									= 0xDC; // Right Windows key
	public static int APPS									= 0xDD; // AppMenu key
	public static int POWER									= 0xDE; // System Power
	public static int SLEEP									= 0xDF; // System Sleep
	public static int WAKE										= 0xE3; // System Wake
	public static int WEBSEARCH							= 0xE5; // Web Search
	public static int WEBFAVORITES						= 0xE6; // Web Favorites
	public static int WEBREFRESH							= 0xE7; // Web Refresh
	public static int WEBSTOP									= 0xE8; // Web Stop
	public static int WEBFORWARD							= 0xE9; // Web Forward
	public static int WEBBACK									= 0xEA; // Web Back
	public static int MYCOMPUTER							= 0xEB; // My Computer
	public static int MAIL										= 0xEC; // Mail
	/**
	 * The highest code is 0xED, so every value fits in one byte and can index a 256-entry table.
	 */
	public static int MEDIASELECT						= 0xED; // Media Select


	/*
	*  Alternate names for keys.
	*/
	public static int BACKSPACE								= BACK;            //  backspace
	/**
	 * Each alias copies its value once, when the class is initialized. Reassigning a primary field
	 * later leaves its alias unchanged.
	 */
	public static int NUMPADSTAR							= MULTIPLY;        //  * on numeric keypad
	public static int LALT									  = LMENU;           //  left Alt
	public static int CAPSLOCK							  	= CAPITAL;         //  CapsLock
	public static int NUMPADMINUS 						= SUBTRACT;        //  - on numeric keypad
	public static int NUMPADPLUS  						= ADD;             //  + on numeric keypad
	public static int NUMPADPERIOD						= DECIMAL;         //  . on numeric keypad
	public static int NUMPADSLASH 						= DIVIDE;          //  / on numeric keypad
	public static int RALT								    = RMENU;           //  right Alt
	public static int UPARROW     						= UP;              //  UpArrow on arrow keypad
	public static int PGUP        						= PRIOR;           //  PgUp on arrow keypad
	public static int LEFTARROW   						= LEFT;            //  LeftArrow on arrow keypad
	public static int RIGHTARROW     					= RIGHT;           //  RightArrow on arrow keypad
	public static int DOWNARROW   						= DOWN;            //  DownArrow on arrow keypad
	public static int PGDN        						= NEXT;            //  PgDn on arrow keypad
	public static int CIRCUMFLEX  						= PREVTRACK;       //  Japanese keyboard
}
