/*
 * Shows picked images in a RecyclerView grid and, while fewer than maxImgCount are chosen, appends
 * a blank ImageItem as an add tile at the end. setImages rebuilds the list and the isAdded flag
 * together, and getImages strips the add tile off again. Each view holder maps its tile to a click
 * position and passes it to the listener, using -1 for the add tile.
 */
package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ImageItem> mData; //图片数据源
    private int maxImgCount; //图片张数
    /**
     * True exactly when the last entry of mData is the blank add tile rather than a real image.
     */
    private boolean isAdded;

    private OnRecyclerViewItemClickListener listener;

    //点击事件接口
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //设置增加按钮监听
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // getItemCount is mData.size(), so this compares the real image count with the limit; with
        // a limit of 3, two images become three entries with the add tile third, while three
        // images get no add tile.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        //由于图片未选满时，最后一张显示添加图片，因此这个方法返回真正的已选图片
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        // maxImgCount has to be set before setImages runs, because setImages compares against it
        // to decide whether to append the add tile.
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_img, viewGroup, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private ImageView iv_delete;
        private TextView tv_imgNumber;
        private LinearLayout lay_add;

        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tv_imgNumber = (TextView) itemView.findViewById(R.id.tv_imgNumber);
            lay_add = (LinearLayout) itemView.findViewById(R.id.lay_add);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = mData.get(position);
            // Only the last position can be the add tile, and only while isAdded is set.
            if (isAdded && position == getItemCount() - 1) {
                //最后一项为添加按钮
                GlideUtils.loadImageViewD(mContext, item.path, R.mipmap.camera,iv_img);
                // -1 tells the listener that the add tile was tapped rather than an existing
                // image.
                clickPosition = -1;
                lay_add.setVisibility(View.VISIBLE);
            } else {
                // The image loader receives the context cast to Activity, so the adapter must be
                // built with an Activity context or this cast throws.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                clickPosition = position;
                lay_add.setVisibility(View.GONE);
            }
            // Position 0 shows the fixed label; any other position shows a one-based count against
            // the limit, e.g. position 1 with a limit of 3 reads "2 / 3".
            tv_imgNumber.setText(position == 0 ? "添加图片" : position + 1 + " / " + maxImgCount);

        }

        //itemView 的点击事件
        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener has been set.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

}
