/*
 * Shows the current user's transaction records as a paged vertical list with pull-to-refresh and
 * load-more. onCreate binds the views and creates the request presenter. inintview attaches the
 * adapter to dataList and issues the first request. Each refresh or load-more changes the
 * inherited page counter before calling getData. The reply arrives in onSuccess, which clears
 * dataList only for page 1, appends the parsed records, switches between the list and the empty
 * view, and notifies the adapter.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.UserTeansactionRecordsAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.lanvalor.nbunicomcitydistributiondriver.bean.UserTeansactionRecordsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTeansactionRecordsActivity extends BaseActivity implements BaseView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Handed to the adapter by reference. onSuccess clears and appends it in place, so assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<UserTeansactionRecordsBean> dataList = new ArrayList<>();
    /**
     * Created with this activity as the BaseView, so replies come back through onSuccess and
     * onError.
     */
    private BaseRequestModelImpl mPresenter;
    UserTeansactionRecordsAdapter userTeansactionRecordsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        // Must follow setContentView so the views exist; inintview relies on the bound fields.
        ButterKnife.bind(this);
        setTitle("交易记录");
        // Must be set before inintview, because inintview calls getData, which uses mPresenter.
        mPresenter = new BaseRequestModelImpl(mContext, this);
        inintview();
    }

    private void inintview() {
        userTeansactionRecordsAdapter = new UserTeansactionRecordsAdapter(this, dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(userTeansactionRecordsAdapter);
        // The first request is issued before the listeners are attached and uses the inherited
        // page value as it stands.
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so onSuccess clears dataList before appending.
                page = 1;
                getData();
                // The spinner is closed as soon as the request is sent, not when the reply
                // arrives; onSuccess also closes it.
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Each load-more asks for the following page, e.g. page 2 after the first load,
                // and onSuccess appends its records to the ones already shown.
                page += 1;
                getData();
                refreshLayout.finishLoadMore(true);
            }
        });
    }

    private void getData() {
        loading(true);
        // mParams is an inherited map reused across requests, so it is cleared first to drop keys
        // from any earlier request.
        mParams.clear();
        mParams.put("pageNum", "" + page);
        mParams.put("pageSize", "" + pagesize);
        mParams.put("userCode", Constant.getCode());
        // Request code 0 is passed through to onSuccess and onError, which ignore it because this
        // screen issues only this one request.
        mPresenter.getRequest("ShipmentPaidRecord", BaseUrl.ShipmentPaidRecord, mParams, 0);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        loading(false);
        try {
            // Only a page-1 reply replaces the list; later pages append. E.g. with 30 rows shown,
            // a refresh returning 10 rows leaves 10.
            if (page == 1) {
                dataList.clear();
            }
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            // Stays empty when the reply has no "data", so only the visibility and notify steps
            // take effect.
            List<UserTeansactionRecordsBean> temparr = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result);
            // Without "data", nothing is appended. A "data" object without "records" throws
            // JSONException; the adapter is still told of the cleared list.
            if (jsonObject.has("data")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray jsonArray = dataObject.getJSONArray("records");

                Gson gson = new Gson();
                // The TypeToken carries the full List<UserTeansactionRecordsBean> type, which a
                // plain class literal cannot express, so Gson builds beans rather than untyped
                // maps.
                temparr = gson.fromJson(jsonArray.toString(), new TypeToken<List<UserTeansactionRecordsBean>>() {
                }.getType());
            }
            if (temparr != null && temparr.size() > 0) {
                dataList.addAll(temparr);
            }
            // Checks the accumulated list, not just this page, so an empty later page keeps the
            // existing rows visible.
            if (dataList.size() > 0) {
                layNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                layNoData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            userTeansactionRecordsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // dataList keeps whatever state it reached before the exception (already cleared on
            // page 1), and the list and empty views keep their previous visibility.
            e.printStackTrace();
            loading(false);
            userTeansactionRecordsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(StatusValues result, int requestCode) {
        // A failure only hides the loading indicator; dataList, page and the views stay as they
        // were.
        loading(false);
    }

    @Override
    public void onStart(int requestCode) {

    }
}
