/*
 * Shows a static helper dialog with only the close button visible. It binds its layout and sets no
 * result of its own.
 */
package com.garterio.android.ui.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.garterio.R;

public class ShowCoinHelperDialog extends BaseDialogActivity {

    /**
     * The intent carries no extras, so the dialog depends on nothing from its caller.
     */
    public static Intent newIntent(Activity activity) {
        return new Intent(activity, ShowCoinHelperDialog.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_coin_helper);
        ButterKnife.bind(this);
        setCloseVisible(true);
        setNegativeVisible(false);
        setPositiveVisible(false);
    }
}
