/*
 * Holds one time range as start and finish strings.
 */
package com.garterio.android.network.model.venue;

public class TimesItem {
	public String finish;

	public String start;
}
