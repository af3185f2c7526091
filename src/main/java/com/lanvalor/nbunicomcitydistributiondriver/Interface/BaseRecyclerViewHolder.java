/*
 * A RecyclerView view holder that only keeps the item view passed to it.
 */
package com.lanvalor.nbunicomcitydistributiondriver.Interface;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
