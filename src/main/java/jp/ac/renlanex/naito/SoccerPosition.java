/*
 * Enumerates player positions, plus a RUN value.
 */
package jp.ac.renlanex.naito;

/**
 * 位置を示すEnum
 * 
 */
public enum SoccerPosition
{
	FW,
	MF,
	DF,
	GK,

	RUN;
}
