/*
 * Abstract real function: subclasses give the y value for each x.
 */
package ralrotro.function;

public abstract class Function
{
	abstract public double getY(double aX);
}
