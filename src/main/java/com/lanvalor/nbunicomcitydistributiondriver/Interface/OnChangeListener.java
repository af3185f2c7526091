/*
 * A callback that hands one changed integer value to its listener.
 */
package com.lanvalor.nbunicomcitydistributiondriver.Interface;

public interface OnChangeListener {
    void onChange(int value);
}
