/*
 * Empty Serializable base type with only a public no-argument constructor.
 */
package com.garterio.android.ui.model.base;

import java.io.Serializable;

public class BaseUIModel implements Serializable{
    public BaseUIModel() {

    }
}
