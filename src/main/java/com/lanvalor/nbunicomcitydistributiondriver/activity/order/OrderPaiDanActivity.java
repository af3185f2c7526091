/*
 * Loads the team's drivers into a list, lets the user tap one and then sends a PUT that hands
 * relation "bar" to that driver with flag 0 or 1. The adapter renders the same drivers list that
 * request 0 refills, highlighting the row that is the chosen object. Request 1's success shows the
 * server message, sets 7654 and closes; errors only hide loading.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The team leader hands a relation ("bar") to one driver of his team: flag 0 dispatches it, flag
 * 1 reassigns it. Request types: 0 team drivers, 1 dispatch; answers 7654.
 */
public class OrderPaiDanActivity extends BaseActivity implements BaseView {

    private BaseRequestModelImpl mPresenter;
    private int flag;
    /**
     * The adapter was given this same list object, so clearing and refilling it and then notifying
     * the adapter redraws the rows.
     */
    private List<JSONObject> drivers = new ArrayList<>();
    /**
     * The tapped driver row, or null while none is chosen.
     */
    private JSONObject chosen;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_paidan);
        // A missing "flag" extra counts as 0, i.e. dispatch.
        flag = getIntent().getIntExtra("flag", 0);
        setTitle(flag == 0 ? "派单" : "调单");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_order_record, drivers) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.txt_title, item.optString("name"));
                helper.setText(R.id.txt_content, item.optString("phone"));
                // txt_time is hidden because the borrowed item layout has a third text this screen
                // does not fill.
                helper.setGone(R.id.txt_time, true);
                ((TextView) helper.getView(R.id.txt_title)).setTextColor(getResources().getColor(item == chosen ? R.color.colorBlue : R.color.colorBlack));
            }
        };
        // Every row is redrawn so the previously chosen row loses its blue title and the new one
        // gets it.
        adapter.setOnItemClickListener((a, view, position) -> {
            chosen = drivers.get(position);
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        TextView tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setText(flag == 0 ? "确认派单" : "确认调单");
        tvSubmit.setOnClickListener(v -> {
            if (chosen == null) {
                ToastShowShort("请选择司机");
                return;
            }
            loading(true);
            mParams.clear();
            mParams.put("relationCode", getIntent().getStringExtra("bar"));
            mParams.put("driverUserCode", chosen.optString("code"));
            // Sent as the string "0" or "1", matching the flag read from the intent.
            mParams.put("flag", flag + "");
            mPresenter.PutRequest("CtmsDriverSideAPPDispatchOrder", BaseUrl.CtmsDriverSideAPPDispatchOrder, mParams, 1);
        });
        // The driver list request is the only work started on open, so the loading indicator
        // covers it until onSuccess or onError.
        loading(true);
        mParams.clear();
        mPresenter.getRequest("CtmsTeamDriverList", BaseUrl.CtmsTeamDriverList, mParams, 0);
    }

    @Override
    public void onStart(int type) {
    }

    @Override
    public void onSuccess(String result, int type) {
        // Hidden for both request types before handling the answer.
        loading(false);
        switch (type) {
            case 0:
                drivers.clear();
                try {
                    // optJSONArray gives null when "data" is missing or not an array, so the loop
                    // is skipped and the no-data layout shows; with 3 entries, 3 rows appear and
                    // lay_no_data is hidden.
                    JSONArray array = new JSONObject(result).optJSONArray("data");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        drivers.add(array.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                findViewById(R.id.lay_no_data).setVisibility(drivers.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case 1:
                ToastShowShort(JsonUtils.GsonToBean(result, StatusValues.class).getMsg());
                setResult(7654);
                finish();
                break;
        }
    }

    @Override
    public void onError(StatusValues values, int type) {
        loading(false);
    }
}
