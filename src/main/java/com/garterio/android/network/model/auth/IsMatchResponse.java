/*
 * Response body that adds one nullable Boolean match flag, read through getMatch and set through
 * setMatch, to the fields inherited from BaseResponse.
 */
package com.garterio.android.network.model.auth;

import com.garterio.android.network.model.BaseResponse;

public class IsMatchResponse extends BaseResponse {
    private Boolean isMatch;

    public Boolean getMatch() {
        return isMatch;
    }

    public void setMatch(Boolean match) {
        isMatch = match;
    }
}
