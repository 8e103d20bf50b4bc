/*
 * Declares no fields, so it carries no data when it is read or written.
 */
package com.garterio.android.network.model.venue;

public class RatingCount {

}
