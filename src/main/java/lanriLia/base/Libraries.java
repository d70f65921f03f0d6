/*
 * Loads the jawt, dll3impact and j3impact native libraries once per class loader, guarded by a
 * static flag.
 */
package lanriLia.base;

import java.awt.Panel;
import java.io.File;
import java.util.StringTokenizer;

/**
 * @exclude
 */
public class Libraries {
	private Libraries() {}
	
	private static boolean librariesLoaded = false;
	
	/**
	 * Loads the JAWT library and the native 3Impact libraries.
	 */
	public static void loadLibraries() {
		if (!librariesLoaded) {
			new Panel();
			System.loadLibrary("jawt");
			loadLibrary("dll3impact");
			loadLibrary("j3impact");
			librariesLoaded = true;
		}
	}

	/**
	 * On Windows this tries each java.library.path entry in turn. With path "C:\a;C:\b" it looks
	 * for C:\a\j3impact.dll, then C:\a\bin\j3impact.dll, then the same two under C:\b, and loads
	 * the first file found. If none exists it returns silently. Exceptions are printed and the
	 * search goes on. Other systems use System.loadLibrary with the bare name.
	 */
	private static void loadLibrary(String lib) {		
		String os = System.getProperty("os.name");
		
		if (os.toLowerCase().startsWith("windows")) {
			lib += ".dll";
			
			String path  = System.getProperty("java.library.path");
			StringTokenizer st = new StringTokenizer(path, System.getProperty("path.separator"));
			
			while (st.hasMoreTokens()) {
				try {
					File f = new File(new File(st.nextToken(), lib).getCanonicalPath());
		
					if (f.exists()) {
						System.load(f.getCanonicalPath());
						return;
					}
					else {
						// try /bin directory
						f = new File(new File(f.getParent(), "bin"), lib);
						if (f.exists()) {
							System.load(f.getCanonicalPath());
							return;
						}
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		else {
			System.out.println("Libraries.loadLibrary: " + os + " not supported. Using System.loadLibrary()");
			System.loadLibrary(lib);
		}
	}
}
