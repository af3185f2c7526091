/*
 * An item click callback that receives the clicked view and its position.
 */
package com.lanvalor.nbunicomcitydistributiondriver.Interface;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
