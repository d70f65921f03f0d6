/*
 * Addresses one joystick by its number, passing fNumber to every TI joystick call, and holds no
 * engine handle of its own. TEngine.getJoystick makes a new wrapper on each call.
 */
package lanriLia.common;

import lanriLia.base.TI;

public class TJoystick extends T3ImpactObject implements IJoystick, I3ImpactObject
{
	/**
	 * Kept as given; the constructor does not check it against the engine's joystick count.
	 */
	protected int fNumber;

	public TJoystick(int joystickNumber) 
	{
		fNumber = joystickNumber;
	}

	public void waitAverageCenter(float readOutFrequency)
	{
		TI.iJoyAverageCenterWait(fNumber, readOutFrequency);
	}

	public void waitButtonUp(int joystickButton)
	{
		TI.iJoyButtonUpWait(fNumber, joystickButton);
	}

	/**
	 * average_filter_speed is forwarded as is; the X, Y and Z variants differ only in the TI call.
	 */
	public float getAverageX(float average_filter_speed) 
	{
		return TI.iJoyXAverage(fNumber, average_filter_speed);
	}

	public float getAverageY(float average_filter_speed) 
	{
		return TI.iJoyYAverage(fNumber, average_filter_speed);
	}

	public float getAverageZ(float average_filter_speed)
	{
		return TI.iJoyZAverage(fNumber, average_filter_speed);
	}

	public String getName()  {
		return TI.iJoyName(fNumber);
	}

	public float getX() {
		return TI.iJoyX(fNumber);
	}

	public float getY() {
		return TI.iJoyY(fNumber);
	}

	public float getZ() {
		return TI.iJoyZ(fNumber);
	}

	public boolean isButtonClicked(int joystickButton) {
		return TI.iJoyButtonClick(fNumber, joystickButton);
	}

	public boolean isButtonDown(int joystickButton) {
		return TI.iJoyButtonDown(fNumber, joystickButton);
	}
}
