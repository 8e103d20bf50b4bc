/*
 * Names one working shift and lists its time ranges.
 */
package com.garterio.android.network.model.venue;

import java.util.List;

public class ShiftsItem {
	public List<TimesItem> times;

	public String title;
}
