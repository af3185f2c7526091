/*
 * Binds loading places into item_pickup_address rows: name, address, contact with phone, and an
 * arrival tag. onCreateViewHolder wraps each inflated row in the static Holder, which finds its
 * four TextViews once, and onBindViewHolder fills them from the list entry at that position.
 */
package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean;

import java.util.List;

/**
 * Pickup rows of PickupAddressActivity. The screen reorders and removes rows in the list it passed
 * and then calls notifyItemMoved/notifyItemRemoved, so the adapter reads that list on every bind.
 * pointType is 0 here; the row layout is shared with PickUpAddressEndAdapter.
 */
public class PickUpAddressAdapter extends RecyclerView.Adapter<PickUpAddressAdapter.Holder> {

    private final Context context;
    /**
     * Kept by reference and indexed directly by position, so every change to it needs its matching
     * notify call before the next layout.
     */
    private final List<MapTaketoSendBean.DataBean.LoadingAddressBean> list;

    public PickUpAddressAdapter(Context context, List<MapTaketoSendBean.DataBean.LoadingAddressBean> list, int pointType) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_pickup_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MapTaketoSendBean.DataBean.LoadingAddressBean item = list.get(position);
        holder.txtName.setText(item.getLoadingAddressName());
        holder.txtAddress.setText(item.getLoadingAddress());
        // Null parts become empty before the two-space join: a null contact with phone 123 gives "
        // 123".
        holder.txtPeople.setText((item.getLoadingPeople() == null ? "" : item.getLoadingPeople()) + "  " + (item.getLoadingPeoplePhone() == null ? "" : item.getLoadingPeoplePhone()));
        // Set on every bind, even to empty text, so a recycled row that showed 已到达 is cleared;
        // only 1 counts as arrived.
        holder.txtState.setText(item.getIsArriveLoadAddress() == 1 ? "已到达" : "");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Views of item_pickup_address, also used by PickUpAddressEndAdapter.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * Package-private, so PickUpAddressEndAdapter fills them directly.
         */
        TextView txtName, txtAddress, txtPeople, txtState;

        public Holder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txt_name);
            txtAddress = view.findViewById(R.id.txt_address);
            txtPeople = view.findViewById(R.id.txt_people);
            txtState = view.findViewById(R.id.txt_state);
        }
    }
}
