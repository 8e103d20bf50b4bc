/*
 * Stand-in for RxActivityResult's Result (rx_activity_result2.Result, not served by any registry),
 * under the obfuscated name the app calls: the outcome of a request started through g_2;
 * a() is resultCode().
 */
package rx_activity_result2;

import android.app.Activity;

public class f_2<T extends Activity> {
    private final int resultCode;

    f_2(int resultCode) {
        this.resultCode = resultCode;
    }

    /** resultCode() */
    public int a() {
        return resultCode;
    }
}
