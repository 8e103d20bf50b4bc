/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.garterio.android.network.model.analytics;

public class Event {
}
