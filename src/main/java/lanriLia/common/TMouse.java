package lanriLia.common;

import lanriLia.base.TI;

/**
 * Component using the mouse functions of T3Impact.
 */
public class TMouse extends T3ImpactObject implements IMouse, I3ImpactObject {
    
    /** Default Constructor */
    public TMouse() {
    }
    
	// ---------------------------------------------------------
	// Public Methods
	// ---------------------------------------------------------

    /**
     * Get current X pointer position.
     *
     * @return Current X position of pointer.
     */
	public float getX() {
		// TMouse holds no native handle. It has no finalize and no disposed checks, and every call
		// reads or sets shared mouse state.
		return TI.iMouseX();
	}
	
    /**
     * Get current Y pointer position.
     *
     * @return Current Y position of pointer.
     */
	public float getY() {
		return TI.iMouseY();
	}
	
    /**
     * If the mouse has a wheel, obtains the Z value.
     *
     * @param relative
     *        True means relative from last position.
     *
     * @return If the mouse has a wheel, obtains the Z value.
     */
	public float getZ(boolean relative) {
		// With relative true the value is measured from the last position, otherwise it is
		// absolute.
		return TI.iMouseZ(relative);
	}
	
    /**
     * Allows you to set the visibility of the mouse cursor.
     *
     * @param visible 
     *        True to make visible, false invisible.
     */
	public void setSystemCursorVisible(boolean visible) {
		// The native call takes a hide flag, so visible is inverted: true shows the cursor.
		TI.iWindowsMouseHide(!visible);
	}

    /**
     * Determines whether a particular button is pressed.
     *
     * @param button_index 
     *        Determines whether a particular button is pressed.
     * @return True means it is pressed, otherwise false.   
     */
	public boolean isButtonClicked(int button_index) {
		// This reports a click, as opposed to isButtonDown, which reports a button being held.
		return TI.iMouseButtonClick(button_index);
	}
	
    /**
     * Determines whether a particular button is held pressed.
     *
     * @param button_index 
     *        Determines whether a particular button is held pressed.
     * @return True means it is pressed, otherwise false.   
     */
	public boolean isButtonDown(int button_index) {
		return TI.iMouseButtonDown(button_index);
	}
	
    /**
     * Move the pointer to the specified position.
     *
     * @param position
     *        Move the pointer to the specified position.
     *                
     * @see IVector2
     */
	public void reset(IVector2 position) {
		TI.iMouseReset(getVector2(position));
	}
	
    /**
     * Set the resolution mouse.
     *
     * @param screenWidth 
     *        Current resolution of the screen.
     */
	public void setResolution(int screenWidth) {
		// Only the screen width is passed. No height is given.
		TI.iMouseResolutionSet(screenWidth);
	}
	
	/**
     * Sets the Z (wheel) position of the mouse.
     *
     * @param value 
     *        New Z position.
     */
	public void setZ(float value) {
		TI.iMouseZSet(value);
	}
	
    /**
     * Waiting for a specified button to be released.
     *
     * @param button_index 
     *        Waiting for a specified button to be released.     
     */
	public void waitButtonUp(int button_index) {
		// This waits until the given button is released.
		TI.iMouseButtonUpWait(button_index);
	}	
}
