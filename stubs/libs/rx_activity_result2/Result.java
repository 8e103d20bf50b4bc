/*
 * Stand-in for RxActivityResult's Result (rx_activity_result2.Result, not served by any registry):
 * the outcome of a request started through RxActivityResult.
 */
package rx_activity_result2;

import android.app.Activity;

public class Result<T extends Activity> {
    private final int resultCode;

    Result(int resultCode) {
        this.resultCode = resultCode;
    }

    public int resultCode() {
        return resultCode;
    }
}
