/*
 * Empty base type that the fixed-spot and distance-keeping cameramen extend.
 */
package lanriLia.common;

public class TCameraman extends T3ImpactObject implements ICameraman
{
	
}
