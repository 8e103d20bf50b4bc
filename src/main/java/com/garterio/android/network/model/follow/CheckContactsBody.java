/*
 * Request body holding a list of number strings; the constructor stores the given list itself, not
 * a copy.
 */
package com.garterio.android.network.model.follow;

import java.util.List;

public class CheckContactsBody {
    public List<String> numbers;

    public CheckContactsBody(List<String> numbers) {
        this.numbers = numbers;
    }
}
