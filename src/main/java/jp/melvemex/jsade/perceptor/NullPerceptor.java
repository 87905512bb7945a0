/*
 * Returned where a message could not be parsed; its accept calls no visitor method.
 */
package jp.melvemex.jsade.perceptor;

/**
 * 何もしないPerceptor
 */
public class NullPerceptor
	implements Perceptor
{

	@Override
	public void accept(PerceptorVisitor visitor)
	{
	}

}
