/*
 * Pairs a venue type's name with its numeric type code.
 */
package com.garterio.android.network.model.venue;

public class TypesItem {
	public String name;

	public int type;
}
