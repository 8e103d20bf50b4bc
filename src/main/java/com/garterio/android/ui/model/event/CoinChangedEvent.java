/*
 * Carries no data; only its type tells a receiver what happened.
 */
package com.garterio.android.ui.model.event;

public class CoinChangedEvent {
    public CoinChangedEvent(){

    }
}
