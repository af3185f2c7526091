// Stand-in for Android-PickerView: told which option was chosen. This picker has one level,
// so option2 and options3 are 0 and v is null.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
