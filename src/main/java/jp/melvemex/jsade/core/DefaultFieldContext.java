/*
 * Fixed field dimensions: goal width 2.0, length 12.0, width 8.0.
 */
package jp.melvemex.jsade.core;

public class DefaultFieldContext implements FieldContext {

	public double getGoalWidth()
	{
		return 2.0;
	}

	public double getLength()
	{
		return 12.0;
	}

	public double getWidth()
	{
		return 8.0;
	}

}
