/*
 * Binds delivery places into the same item_pickup_address rows, reusing
 * PickUpAddressAdapter.Holder so both lists share one row layout and holder type. Delivery name,
 * address, receiver with phone, and a loading tag go into the pickup row's four TextViews.
 */
package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean;

import java.util.List;

/**
 * Delivery rows of PickupAddressActivity (pointType 1), read from the screen's own list as in
 * PickUpAddressAdapter. A row not yet loaded is marked, since it cannot be delivered.
 */
public class PickUpAddressEndAdapter extends RecyclerView.Adapter<PickUpAddressAdapter.Holder> {

    private final Context context;
    /**
     * Read at every bind and never copied.
     */
    private final List<MapTaketoSendBean.DataBean.DeliveryAddressBean> list;

    public PickUpAddressEndAdapter(Context context, List<MapTaketoSendBean.DataBean.DeliveryAddressBean> list, int pointType) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PickUpAddressAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickUpAddressAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_pickup_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PickUpAddressAdapter.Holder holder, int position) {
        MapTaketoSendBean.DataBean.DeliveryAddressBean item = list.get(position);
        holder.txtName.setText(item.getDeliveryAddressName());
        holder.txtAddress.setText(item.getDeliveryAddress());
        // Same null handling and two-space join as the pickup rows: a receiver A with a null phone
        // gives "A  ".
        holder.txtPeople.setText((item.getDeliveryName() == null ? "" : item.getDeliveryName()) + "  " + (item.getDeliveryPhone() == null ? "" : item.getDeliveryPhone()));
        // Only isLoading 0 shows 未装货. Any other value writes empty text, which also clears a
        // recycled row.
        holder.txtState.setText(item.getIsLoading() == 0 ? "未装货" : "");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }
}
