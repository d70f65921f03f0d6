/*
 * Opens a file through native calls in read or write mode and keeps the returned int handle, where
 * 0 means open failed or the file is closed. Failures become IOExceptions whose text is looked up
 * by key in Utils.resources and filled in with MessageFormat. close resets the handle to 0, so
 * later close calls, including the one from finalize, do nothing.
 */
package lanriLia.base;

import java.io.IOException;
import java.text.MessageFormat;

public class FileHandle {
	public static final int OPEN_READ = 0;
	public static final int OPEN_WRITE = 1;

	int handle = 0;
	
	static {
		// Runs before any native method in this class can be called.
		Libraries.loadLibraries();
	}
	
	private native static int openRead(byte[] fileName);
	private native static int openWrite(byte[] fileName);

	private native static boolean closeHandle(int handle);
	
	public FileHandle(String fileName, int mode) throws IOException {
		switch(mode) {
		case OPEN_READ:
			// A handle of 0 from the native open means failure, so the constructor throws and
			// never yields an object holding 0.
			handle = openRead(Utils.fixPath(fileName));
			if (handle == 0) {
				String msg = MessageFormat.format(Utils.resources.getString("cantOpenRead"), fileName);
				throw new IOException(msg);
			}
			break;
		case OPEN_WRITE:
			handle = openWrite(Utils.fixPath(fileName));
			if (handle == 0) {
				String msg = MessageFormat.format(Utils.resources.getString("cantOpenWrite"), fileName);
				throw new IOException(msg);
			}
			break;
		default:
			// Any mode other than 0 or 1, for example 2, is rejected with the "badMode" text
			// showing that number.
			String msg = MessageFormat.format(Utils.resources.getString("badMode"), mode);
			throw new IOException(msg);
		}
	}
	
	public void close() throws IOException {
		if (handle != 0) {
			if (!closeHandle(handle)) {
				throw new IOException(Utils.resources.getString("cantClose"));
			}
			// Zeroing the handle only after a successful close means a failed close leaves the
			// handle set, so close can be tried again.
			handle = 0;
		}
	}
	
	protected void finalize() throws Throwable {
		try {
			close();
		}
		finally {
			super.finalize();
		}
	}
	
	/**
	 * Equality is by handle value alone, so two closed handles, both 0, compare equal.
	 */
	public boolean equals(Object o) {
		if (o instanceof FileHandle) {
			if (((FileHandle) o).handle == handle) {
				return true;
			}
			else {
				return false;
			}
		}
		return false;
	}
	
	public int hashCode() {
		return handle;
	}
}
