/*
 * A callback that reports a clicked view together with its position.
 */
package com.lanvalor.nbunicomcitydistributiondriver.Interface;

import android.view.View;

public interface OnClickListener {
    void onClick(View view, int position);
}
