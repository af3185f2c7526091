/*
 * A callback for three item actions (top, delete and click), each given the item's position.
 */
package com.lanvalor.nbunicomcitydistributiondriver.Interface;

public interface OnItemActionListener {
    void OnItemTop(int pos);
    void OnItemDelete(int pos);
    void OnItemClick(int pos);
}
