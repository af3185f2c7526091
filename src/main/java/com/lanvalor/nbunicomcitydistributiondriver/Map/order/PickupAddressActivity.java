/*
 * Shows a driver's pickup or delivery stops for an order, lets the driver long-press and drag rows
 * to reorder them, and lets the driver swipe a row to report failure or success to the server. The
 * intent's pointType picks which list (startdataList or enddataList) and which adapter is live for
 * the whole screen. The swipe-menu listener stores the tapped row index in positions, and the
 * failure picker, the loading dialog, SetData, the onSuccess branches and onActivityResult all
 * read that index later. Every request goes through mPresenter with an integer tag, and onSuccess
 * and onError dispatch on that tag. Leaving through the back icon or the back key posts the
 * current row order as comma-joined codes (tag 7) and finishes once that call returns, with result
 * code 7788 carrying the lists.
 */
package com.lanvalor.nbunicomcitydistributiondriver.Map.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.Map.RestRouteShowActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ImageUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.View.GoodsPhotoDialog;
import com.lanvalor.nbunicomcitydistributiondriver.View.MyDialog;
import com.lanvalor.nbunicomcitydistributiondriver.View.ZhuangHuoDialogtwo;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.QianShouActivity;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.PickUpAddressAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.PickUpAddressEndAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.ListDictBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the BaseView for its own presenter, so every network reply comes back into onSuccess or
 * onError on this activity, tagged with the number given when the request was sent.
 */
public class PickupAddressActivity extends BaseActivity implements BaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.txt_state)
    TextView txtState;
    /**
     * Created in onCreate with this activity as the view, so every request tag used below must
     * have a branch in onSuccess or onError to have any effect.
     */
    private BaseRequestModelImpl mPresenter;

    /**
     * Only one of the two adapters is created, chosen by pointType in inintview; code paths for
     * the other mode must not touch the adapter that was not built.
     */
    PickUpAddressAdapter pickUpAddressAdapter; //拖动取货以及取货成功
    PickUpAddressEndAdapter pickUpAddressEndAdapter;    //拖动送货以及送货成功

    /**
     * Backing lists for the two modes. The same list instance is handed to the adapter in
     * inintview, so swaps and removals here are what the adapter's notifyItemMoved and
     * notifyItemRemoved calls describe.
     */
    private List<MapTaketoSendBean.DataBean.LoadingAddressBean> startdataList = new ArrayList<>();
    private List<MapTaketoSendBean.DataBean.DeliveryAddressBean> enddataList = new ArrayList<>();

    /**
     * Read once in onCreate and not changed afterwards. It selects the titles, the swipe texts,
     * the dictionary type, the list, the adapter and the server endpoints.
     */
    private int pointType = 0;  //  0-取货 1-送货
    /**
     * Adapter position of the row whose swipe menu was tapped last. It is read after dialogs close
     * and after server replies arrive, so a new menu tap before a reply comes back changes which
     * row that reply acts on.
     */
    private int positions;

    /***************** 装货 **********************/
    ZhuangHuoDialogtwo zhuangHuoDialog;
    /**
     * Taken from the intent. It is sent with the address refresh only when flag is 2.
     */
    String orderRelationCode;
    /**
     * Receivers chosen in the loading dialog, copied from its tag_first. SetData sends it as
     * detailCode only when zhuanghuotype is 0.
     */
    String zhuanghuoDetailCode;
    /***************** 装货 **********************/


    /****
     * 取卸货异常原因
     */
    OptionsPickerView pvOptionExceptionTypes;//取货失败异常原因
    /**
     * Filled in parallel with ExceptionTypesCode in the tag 1 reply, so an index picked in the
     * name picker also selects the matching code.
     */
    List<String> ExceptionTypesName = new ArrayList<>();
    List<String> ExceptionTypesCode = new ArrayList<>();
    /**
     * Code of the failure reason chosen in the picker, sent as failRemark in the failure report.
     */
    String SexceptionTypesCode;
    private GoodsPhotoDialog goodsPhotoDialog;
    MyDialog DontDialog;
    String pricefilepath;



    /**
     * Recomputed before each loading dialog opens. It is 0 only when orderType is 1 and
     * charterRequirement is above 1; for example, orderType 1 with charterRequirement 2 gives 0,
     * and the dialog then also requires receiver codes.
     */
    int zhuanghuotype = 1;              //是否要进行装货操作  0-是 1-否(默认)
    /**
     * Taken from the intent. Only the value 2 has an effect: it adds orderRelationCode to the
     * address refresh requests.
     */
    private int flag = 0;

    /*******
     拖动排序功能，顺序更改需提交给接口
     **/

    /**
     * 拖拽状态变化，0 = 拖拽结束
     */
    private OnItemStateChangedListener mStateChangedListener = (viewHolder, actionState) -> {
        // Only the idle state does any work. When a drag ends, the whole live adapter is refreshed
        // so every row rebinds after the item moves made during the drag.
        if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {

        } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {

        } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
            // 在拖拽结束后，恢复正常。
            if (pointType == 0) {

                pickUpAddressAdapter.notifyDataSetChanged();
            } else {

                pickUpAddressEndAdapter.notifyDataSetChanged();
            }

        }
    };


    /**
     * Drivers whose type is "1" get no menu items, so swiping shows nothing for them. Everyone
     * else gets two right-side items, whose texts depend on pointType.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            //车队长不能进行取送货操作，需要派单的司机操作
            if (!Constant.getDriverType().equals("1")) {
                // One width, read from a dimension resource, is used for both menu items.
                int width = getResources().getDimensionPixelOffset(R.dimen.dp_100);


                //  0-取货 1-送货
                if (pointType == 0) {

                    SwipeMenuItem rightItem1 = new SwipeMenuItem(mContext)
                            .setTextColor(getResources().getColor(R.color.colorWrite))
                            .setText("取货\n失败")
                            .setBackgroundColor(getResources().getColor(R.color.colorGrey4))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(width)
                            .setTextSize(16);
                    SwipeMenuItem rightItem2 = new SwipeMenuItem(mContext)
                            .setTextColor(getResources().getColor(R.color.colorWrite))
                            .setText("取货\n成功")
                            .setBackgroundColor(getResources().getColor(R.color.colorBlue))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(width)
                            .setTextSize(16);
                    // The order of addMenuItem sets the menu positions: failure is position 0 and
                    // success is position 1. The click listener relies on this order.
                    rightMenu.addMenuItem(rightItem1);
                    rightMenu.addMenuItem(rightItem2);


                } else {

                    SwipeMenuItem rightItem1 = new SwipeMenuItem(mContext)
                            .setTextColor(getResources().getColor(R.color.colorWrite))
                            .setText("送货\n失败")
                            .setBackgroundColor(getResources().getColor(R.color.colorGrey4))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(width)
                            .setTextSize(16);
                    SwipeMenuItem rightItem2 = new SwipeMenuItem(mContext)
                            .setTextColor(getResources().getColor(R.color.colorWrite))
                            .setText("送货\n成功")
                            .setBackgroundColor(getResources().getColor(R.color.colorPink))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setWidth(width)
                            .setTextSize(16);
                    rightMenu.addMenuItem(rightItem1);
                    rightMenu.addMenuItem(rightItem2);
                }
            }
        }
    };

    /**
     * Handles taps on the swipe menu. Pickup failure opens the reason picker; pickup success first
     * reports arrival if needed and then opens the loading dialog. In delivery mode both actions
     * are allowed only after the order is loaded.
     */
    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 菜单项的位置：0-失败 1-成功
            int menuPosition = menuBridge.getPosition();

            // Remembered for the picker callback, the upload chain and the result handlers, which
            // run after this method returns.
            positions = adapterPosition;

            //  0-取货 1-送货
            if (pointType == 0) {
                if (menuPosition == 0) {
                    // The picker exists only after the dictionary reply (tag 1) has arrived with a
                    // non-null list. Until then, tapping failure does nothing.
                    if (pvOptionExceptionTypes != null) {
                        pvOptionExceptionTypes.show();
                    }
                } else {
                    // If the driver has already arrived, the loading dialog opens directly.
                    // Otherwise arrival is reported first (tag 8), and its success branch marks
                    // the row as arrived and opens the same dialog.
                    if (startdataList.get(adapterPosition).getIsArriveLoadAddress() == 1) {
                        //已经到达 进行装货操作
                        if (startdataList.get(adapterPosition).getOrderType() == 1
                                && startdataList.get(adapterPosition).getCharterRequirement() > 1) {
                            zhuanghuotype = 0;
                        } else {
                            zhuanghuotype = 1;
                        }
                        // The dialog's click view carries the image path in tag_second and, for
                        // zhuanghuotype 0, the receiver codes in tag_first. A missing value shows
                        // a toast and leaves the dialog open; otherwise the image is uploaded (tag
                        // 0), and that reply continues in SetData.
                        zhuangHuoDialog = new ZhuangHuoDialogtwo(PickupAddressActivity.this, R.style.CustomDialog, zhuanghuotype,
                                startdataList.get(adapterPosition).getOrderDetail(), v -> {
                            String path = v.getTag(R.id.tag_second).toString();
                            if (TextUtils.isEmpty(path)) {
                                ToastShowShort("请上传装货图片");
                            } else {
                                if (zhuanghuotype == 0) {
                                    String detailCode = v.getTag(R.id.tag_first).toString();
                                    if (TextUtils.isEmpty(detailCode)) {
                                        ToastShowShort("请选择收货地址，根据实际情况可多选");
                                        return;
                                    } else {
                                        zhuanghuoDetailCode = detailCode;
                                    }
                                }
                                zhuangHuoDialog.dismiss();
                                loading(true);
                                // mParams is shared by every request in this class, so it is
                                // cleared before each new set of parameters.
                                mParams.clear();
                                mParams.put("file", new File(path));
                                mPresenter.postRequest("UpdateImage", BaseUrl.UpdateImage, mParams, 0);
                            }
                        });
                        zhuangHuoDialog.show();
                    } else {
                        loading(true);
                        mParams.clear();
                        mParams.put("orderCode", startdataList.get(adapterPosition).getCode());
                        mParams.put("currLonLat", Constant.getCurrLonLat());
                        // The load point is sent as "longitude,latitude", built from the row's own
                        // coordinates.
                        mParams.put("loadLonLat", startdataList.get(adapterPosition).getLongitude() + "," + startdataList.get(adapterPosition).getLatitude());
                        mPresenter.PutRequest("CtmsDriverSideAPPArrive", BaseUrl.CtmsDriverSideAPPArrive, mParams, 8);
                    }
                }
            } else {
                if (menuPosition == 0) {
                    // Both delivery actions check getIsLoading: a value of 0 means the goods were
                    // never picked up, so the action is refused with a toast.
                    if (enddataList.get(adapterPosition).getIsLoading() == 0) {
                        ToastShowShort("该订单还未取/装货，无法送货");
                    } else {
                        if (pvOptionExceptionTypes != null) {
                            pvOptionExceptionTypes.show();
                        }
                    }
                } else {
                    if (enddataList.get(adapterPosition).getIsLoading() == 0) {
                        ToastShowShort("该订单还未取/装货，无法送货");
                    } else {
                        // 进入签收界面
                        Intent intent = new Intent(PickupAddressActivity.this, QianShouActivity.class);
                        intent.putExtra("enddataList", enddataList.get(adapterPosition));
                        // Opens the signing screen with request code 2222. A result code of 7654
                        // from it removes this row in onActivityResult.
                        startActivityForResult(intent, 2222);
                    }
                }
            }
        }
    };

    /**
     * 处理拖拽后动作
     */
    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {


        // Swaps the entries in the backing list as the row is dragged, so the list order, which
        // the back navigation sends as the new sequence, stays the same as the order on screen.
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // 得到item原来的position。
            int fromPosition = srcHolder.getAdapterPosition();
            // 得到目标position。
            int toPosition = targetHolder.getAdapterPosition();

            if (pointType == 0) {

                Collections.swap(startdataList, fromPosition, toPosition);
                pickUpAddressAdapter.notifyItemMoved(fromPosition, toPosition);
            } else {
                Collections.swap(enddataList, fromPosition, toPosition);
                pickUpAddressEndAdapter.notifyItemMoved(fromPosition, toPosition);
            }

            // Returning true accepts the move, so the library keeps the dragged row at its new
            // place.
            return true;
        }


        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_swiperecyclervew);
        ButterKnife.bind(this);
        mPresenter = new BaseRequestModelImpl(mContext, this);
        // Defaults to 0 (pickup) when the caller sends no pointType.
        pointType = getIntent().getIntExtra("pointType", 0);
        flag = getIntent().getIntExtra("flag", 0);
        orderRelationCode = getIntent().getStringExtra("orderRelationCode");
        if (pointType == 0) {
            tvTitle.setText("取货列表");
            if (Constant.getDriverType().equals("1")) {
                txtState.setText("长按地址上下拖动调整取货顺序，您是车队长不能取货需要您派单的司机操作");
            } else {
                txtState.setText("长按地址上下拖动调整取货顺序，左拖动提醒放弃取货/取货成功");

            }
            // The pickup list is read from the extra key "stardataList", spelled exactly so; a
            // missing extra leaves the list null.
            startdataList = (List<MapTaketoSendBean.DataBean.LoadingAddressBean>) getIntent().getSerializableExtra("stardataList");
            //添加获取取货异常原因
            mParams.clear();
            mParams.put("types", "takeexceptionTypes");
            // Requests the failure-reason dictionary for pickups (tag 1). Its reply builds the
            // picker used by the failure menu item.
            mPresenter.getRequest("ListDict", BaseUrl.ListDict, mParams, 1);

        } else {
            tvTitle.setText("送货列表");
            if (Constant.getDriverType().equals("1")) {
                txtState.setText("长按地址上下拖动调整送货顺序，您是车队长不能送货需要您派单的司机操作");
            } else {
                txtState.setText("长按地址上下拖动调整送货顺序，左拖动提醒放弃送货/送货成功");
            }
            enddataList = (List<MapTaketoSendBean.DataBean.DeliveryAddressBean>) getIntent().getSerializableExtra("enddataList");
            //添加获取送货异常原因
            mParams.clear();
            mParams.put("types", "giveexceptionTypes");
            // Same dictionary request as in pickup mode, but with the delivery reason type.
            mPresenter.getRequest("ListDict", BaseUrl.ListDict, mParams, 1);
        }
        // Must run after the list has been read from the intent, because the adapter is built
        // around that list instance.
        inintview();


    }

    /**
     * Wires the drag, swipe-menu, move and state listeners into the recycler view, sets a vertical
     * linear layout, and binds the adapter for the current mode.
     */
    private void inintview() {


        /**
         * 开启拖拽。
         */
        swipeRecyclerView.setLongPressDragEnabled(true);

        /**
         * 设置侧滑菜单。
         */
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        /**
         * 设置拖拽侧滑监听。
         */
        swipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        swipeRecyclerView.setOnItemMoveListener(mItemMoveListener);
        swipeRecyclerView.setOnItemStateChangedListener(mStateChangedListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //添加显示样式 样式中添加的都是线性布局管理器
        swipeRecyclerView.setLayoutManager(linearLayoutManager);

        //添加适配器
        if (pointType == 0) {
            // The adapter receives pointType along with the list, even though each adapter is only
            // ever built for one mode.
            pickUpAddressAdapter = new PickUpAddressAdapter(this, startdataList, pointType);
            swipeRecyclerView.setAdapter(pickUpAddressAdapter);
        } else {
            pickUpAddressEndAdapter = new PickUpAddressEndAdapter(this, enddataList, pointType);
            swipeRecyclerView.setAdapter(pickUpAddressEndAdapter);
        }


    }

    /***
     * 取送货失败原因
     */
    private void initExceptionTypesOptionsPicker() {// 弹出条件选择器

        String name = pointType == 0 ? "取货失败原因" : "送货失败原因";

        pvOptionExceptionTypes = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                SexceptionTypesCode = ExceptionTypesCode.get(options1);
                DontDialog = new MyDialog(PickupAddressActivity.this, R.style.CustomDialog, "操作提醒", "确定上报?上报后此订单将结束，请确定上报信息的真实性", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DontDialog.dismiss();
                        if (pointType == 0) {
                            /***
                             * 取货失败
                             */
                            loading(true);
                            mParams.clear();
                            mParams.put("orderCode", startdataList.get(positions).getCode());
                            mParams.put("failRemark", SexceptionTypesCode);
                            mParams.put("driverUserCode", Constant.getCode());
                            mPresenter.postRequest("CtmsDriverSideAPPPickUpFail", BaseUrl.CtmsDriverSideAPPPickUpFail, mParams, 2);
                        } else {
                            /***
                             * 送货失败
                             */
                            loading(true);
                            mParams.clear();
                            mParams.put("orderDetailCode", enddataList.get(positions).getCode());
                            mParams.put("failRemark", SexceptionTypesCode);
                            mParams.put("driverUserCode", Constant.getCode());
                            mPresenter.postRequest("CtmsDriverSideAPPDeliveryFail", BaseUrl.CtmsDriverSideAPPDeliveryFail, mParams, 3);
                        }

                    }
                });
                DontDialog.show();

            }
        }).
                setTitleText(name).
                build();
        pvOptionExceptionTypes.setPicker(ExceptionTypesName);//一级选择器

    }

    /**
     * Runs after the image upload returns the stored path. In pickup mode it sends orderCode,
     * fillImageUrl and, when zhuanghuotype is 0, detailCode to the loading endpoint; in delivery
     * mode it sends detailCode and fillImageUrl to the sign-image endpoint. Both requests use tag
     * 4.
     */
    private void SetData(String path) {
        mParams.clear();
        if (pointType == 0) {
            mParams.put("orderCode", startdataList.get(positions).getCode());
            mParams.put("fillImageUrl", path);
            if (zhuanghuotype == 0) {
                mParams.put("detailCode", zhuanghuoDetailCode);
            }
            mPresenter.PutRequest("CtmsDriverSideAPPLTLLoading", BaseUrl.CtmsDriverSideAPPLTLLoading, mParams, 4);
        } else {
            mParams.put("detailCode", enddataList.get(positions).getCode());
            mParams.put("fillImageUrl", path);
            mPresenter.PutRequest("CtmsDriverSideAPPUploadSignImage", BaseUrl.CtmsDriverSideAPPUploadSignImage, mParams, 4);
        }
    }

    @Override
    public void onStart(int tag) {

    }

    @Override
    public void onSuccess(String result, int tag) {
        switch (tag) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The upload reply's data field is the stored image path, which is passed on
                    // as fillImageUrl.
                    String path = jsonObject.getString("data");
                    SetData(path);//准备加载数据
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The loading view is hidden only if parsing fails; on success it stays
                    // visible through the tag 4 request.
                    loading(false);
                }
                break;
            case 1:
                ListDictBean listDictBean = JsonUtils.GsonToBean(result, ListDictBean.class);
                // Only the dictList of the first data entry is read. The picker is built only when
                // that list is present, so a null list leaves both failure actions without a
                // picker.
                if (listDictBean.getData().get(0).getDictList() != null) {

                    for (ListDictBean.DataBean.DictListBean dictListBean : listDictBean.getData().get(0).getDictList()) {
                        String name = dictListBean.getName();
                        String code = dictListBean.getCode();
                        ExceptionTypesName.add(name);
                        ExceptionTypesCode.add(code);

                    }
                    initExceptionTypesOptionsPicker();
                }


                break;
            case 2: //上报取货失败成功
                loading(false);
                ToastShowShort("上报取货失败成功");
                // The failed stop is removed from the list, and the addresses are then fetched
                // again (tag 5) so the delivery list reflects the failed pickup.
                startdataList.remove(positions);
                pickUpAddressAdapter.notifyItemRemoved(positions);
                pickUpAddressAdapter.notifyDataSetChanged();
                //取货失败后重新获取地址，刷新送货列表
                loading(true);
                mParams.clear();
                // The order-relation code goes with the refresh only when the caller passed flag
                // 2.
                if (flag == 2) {
                    mParams.put("orderRelationCode", orderRelationCode);
                }
                mParams.put("driverUserCode", Constant.getCode());
                mParams.put("driverLocation", Constant.getCurrLonLat());
                mPresenter.getRequest("CtmsDriverSideAPPOrderAddress", BaseUrl.CtmsDriverSideAPPOrderAddress, mParams, 5);
                break;
            case 3:  //送货失败
                loading(false);
                ToastShowShort("上报送货失败成功");
                enddataList.remove(positions);
                pickUpAddressEndAdapter.notifyItemRemoved(positions);
                pickUpAddressEndAdapter.notifyDataSetChanged();
                break;
            case 4: //装货/签收图片提交成功
                loading(false);
                ToastShowShort("提交成功");
                EventBean eventBean = new EventBean();
                eventBean.setMyshuaxin(true);
                // Broadcasts an EventBean with myshuaxin set to true to EventBus subscribers after
                // a successful loading or signing submission.
                EventBus.getDefault().post(eventBean);

                // In pickup mode the finished stop is removed and the delivery addresses are
                // refreshed, as in the failure branch; in delivery mode the row is only removed.
                if (pointType == 0) {
                    startdataList.remove(positions);
                    pickUpAddressAdapter.notifyItemRemoved(positions);
                    pickUpAddressAdapter.notifyDataSetChanged();

                    loading(true);
                    mParams.clear();
                    if (flag == 2) {
                        mParams.put("orderRelationCode", orderRelationCode);
                    }
                    mParams.put("driverUserCode", Constant.getCode());
                    mParams.put("driverLocation", Constant.getCurrLonLat());
                    mPresenter.getRequest("CtmsDriverSideAPPOrderAddress", BaseUrl.CtmsDriverSideAPPOrderAddress, mParams, 5);

                } else {
                    enddataList.remove(positions);
                    pickUpAddressEndAdapter.notifyItemRemoved(positions);
                    pickUpAddressEndAdapter.notifyDataSetChanged();
                }
                break;
            case 5: //获取送货位置地址
                loading(false);
                MapTaketoSendBean mapTaketoSendBean = JsonUtils.GsonToBean(result, MapTaketoSendBean.class);
                // Replaces the enddataList field with the server's delivery addresses. In pickup
                // mode this is the list the back navigation returns as "enddataList".
                enddataList = mapTaketoSendBean.getData().getDeliveryAddress();
                break;
            case 7: // 取送货顺序接口调用成功
                loading(false);
                // The new sequence has been saved. The result was already set before the request,
                // so finishing delivers it to the caller.
                finish();
                break;
            case 8:
                loading(false);
                // Marks the stop as arrived in the local list, so a later success tap on the same
                // row opens the loading dialog directly and skips the arrival request.
                startdataList.get(positions).setIsArriveLoadAddress(1);
                //已经到达 进行装货操作
                if (startdataList.get(positions).getOrderType() == 1
                        && startdataList.get(positions).getCharterRequirement() > 1) {
                    zhuanghuotype = 0;
                } else {
                    zhuanghuotype = 1;
                }
                // Same dialog and validation as the already-arrived path in the menu listener,
                // opened here once the server has accepted the arrival.
                zhuangHuoDialog = new ZhuangHuoDialogtwo(PickupAddressActivity.this, R.style.CustomDialog, zhuanghuotype,
                        startdataList.get(positions).getOrderDetail(), v -> {
                    String path = v.getTag(R.id.tag_second).toString();
                    if (TextUtils.isEmpty(path)) {
                        ToastShowShort("请上传装货图片");
                    } else {
                        if (zhuanghuotype == 0) {
                            String detailCode = v.getTag(R.id.tag_first).toString();
                            if (TextUtils.isEmpty(detailCode)) {
                                ToastShowShort("请选择收货地址，根据实际情况可多选");
                                return;
                            } else {
                                zhuanghuoDetailCode = detailCode;
                            }
                        }
                        zhuangHuoDialog.dismiss();
                        loading(true);
                        mParams.clear();
                        mParams.put("file", new File(path));
                        mPresenter.postRequest("UpdateImage", BaseUrl.UpdateImage, mParams, 0);
                    }
                });
                zhuangHuoDialog.show();
                break;
        }


    }

    @Override
    public void onError(StatusValues values, int requestTag) {
        // The loading view is hidden for every failed tag. A failed sequence save (tag 7) still
        // finishes the screen, so leaving is never blocked by that call.
        loading(false);
        switch (requestTag) {
            case 0:
                ToastShowShort("上传图片失败，请重新上传");
                break;
            case 7:
                finish();
                break;
        }
    }

    /**
     * Handles the back icon. It sets the result with the current lists and then saves the row
     * order, in the same way as the back-key handler below.
     */
    @OnClick({R.id.img_back})
    public void onViewClicked() {
        Intent intent = new Intent(PickupAddressActivity.this, RestRouteShowActivity.class);
        if(pointType==0){
            // In pickup mode the caller gets the pickup list as "dataList", plus the delivery list
            // as "enddataList" when that list is non-empty; in delivery mode only "dataList" is
            // sent.
            intent.putExtra("dataList", (Serializable) startdataList);
            if(enddataList!=null&&enddataList.size()>0){
                intent.putExtra("enddataList", (Serializable) enddataList);
            }

        }
        else {
            intent.putExtra("dataList", (Serializable)enddataList);
        }
        // Set before the sequence request so the result is already in place when finish runs from
        // the tag 7 success or error branch.
        setResult(7788, intent);
        if(pointType==0){
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < startdataList.size(); i++) {
                // Joins the codes in the displayed order; for example, codes A, B and C give
                // "A,B,C," and the trailing comma is removed below, leaving "A,B,C".
                stringBuffer.append(startdataList.get(i).getCode() + ",");
            }


            // An empty list gives an empty buffer, so no request is sent and the screen finishes
            // at once.
            if (!TextUtils.isEmpty(stringBuffer)) {
                loading(true);
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);

                mParams.clear();
                mParams.put("code", stringBuffer.toString());
                mPresenter.postRequest("CtmsDriverSideAPPOrderAddressSeq", BaseUrl.CtmsDriverSideAPPOrderAddressSeq, mParams, 7);
            } else {
                finish();
            }
        }
        else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i <enddataList .size(); i++) {
                stringBuffer.append(enddataList.get(i).getCode() + ",");
            }


            if (!TextUtils.isEmpty(stringBuffer)) {
                loading(true);
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);

                mParams.clear();
                mParams.put("code", stringBuffer.toString());
                mPresenter.postRequest("CtmsDriverSideAPPOrderAddressSeq", BaseUrl.CtmsDriverSideAPPOrderAddressSeq, mParams, 7);
            } else {
                finish();
            }
        }

    }

    /**
     * Receives the picker's selection in onActivityResult; only its first item is used.
     */
    ArrayList<ImageItem> images = null;


    /**
     * Handles the back key like the back icon. Because super.onKeyDown is not called for this key,
     * the default back handling does not run, and closing is left to finish after the sequence
     * request, or to the immediate finish when the list is empty.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(PickupAddressActivity.this, RestRouteShowActivity.class);
            if(pointType==0){
                intent.putExtra("dataList", (Serializable) startdataList);
                if(enddataList!=null&&enddataList.size()>0){
                    intent.putExtra("enddataList", (Serializable) enddataList);
                }

            }
            else {
                intent.putExtra("dataList", (Serializable)enddataList);
            }
            setResult(7788, intent);
            if(pointType==0){
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < startdataList.size(); i++) {
                    stringBuffer.append(startdataList.get(i).getCode() + ",");
                }


                if (!TextUtils.isEmpty(stringBuffer)) {
                    loading(true);
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);

                    mParams.clear();
                    mParams.put("code", stringBuffer.toString());
                    mPresenter.postRequest("CtmsDriverSideAPPOrderAddressSeq", BaseUrl.CtmsDriverSideAPPOrderAddressSeq, mParams, 7);
                } else {
                    finish();
                }
            }
            else {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i <enddataList .size(); i++) {
                    stringBuffer.append(enddataList.get(i).getCode() + ",");
                }


                if (!TextUtils.isEmpty(stringBuffer)) {
                    loading(true);
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);

                    mParams.clear();
                    mParams.put("code", stringBuffer.toString());
                    mPresenter.postRequest("CtmsDriverSideAPPOrderAddressSeq", BaseUrl.CtmsDriverSideAPPOrderAddressSeq, mParams, 7);
                } else {
                    finish();
                }
            }
            return false;//false表示拦截
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts image picker results only for REQUEST_CODE_SELECT. The first chosen image is
        // saved through ImageUtils.saveBitmap, and the saved path goes to whichever photo dialog
        // is showing for the current mode.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    String path = ImageUtils.saveBitmap(this, images.get(0).path);

                    if (pointType == 0) {
                        if (zhuangHuoDialog != null && zhuangHuoDialog.isShowing()) {
                            zhuangHuoDialog.setFilePath(path);
                        }
                    } else {
                        if (goodsPhotoDialog != null && goodsPhotoDialog.isShowing()) {
                            goodsPhotoDialog.setFilePath(path);
                        }
                    }
                }
            }
        } else if (resultCode == 7654 && requestCode == 2222) {
            if (pointType == 0) {
                startdataList.remove(positions);
                pickUpAddressAdapter.notifyItemRemoved(positions);
                pickUpAddressAdapter.notifyDataSetChanged();
            } else {
                enddataList.remove(positions);
                pickUpAddressEndAdapter.notifyItemRemoved(positions);
                pickUpAddressEndAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Request code that onActivityResult checks before it accepts image picker results.
     */
    public static final int REQUEST_CODE_SELECT = 100;
}
