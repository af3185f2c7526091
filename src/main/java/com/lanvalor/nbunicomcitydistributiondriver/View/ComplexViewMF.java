/*
 * Builds one marquee row view for each order record: the shipper and consignee addresses joined by
 * a blue arrow, and the price followed by an optional trunk label.
 */
package com.lanvalor.nbunicomcitydistributiondriver.View;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderBean;
import com.gongwen.marqueen.MarqueeFactory;

public class ComplexViewMF extends MarqueeFactory<LinearLayout, OrderBean.DataBean.RecordsBean> {
    private LayoutInflater inflater = null;

    public ComplexViewMF(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LinearLayout generateMarqueeItemView(OrderBean.DataBean.RecordsBean data) {
        // A new row is inflated for every record with a null parent, so the layout parameters of
        // the layout's root element are not applied.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.cttour_around_scroll_tv, null);

        TextView name = view.findViewById(R.id.name);
        // The whole string goes through the HTML parser so the arrow can be colored; the addresses
        // are escaped first, so they show as plain text.
        name.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(data.getShipperAddress())) + "<font color='#2D7DF6'>→</font>" + TextUtils.htmlEncode(String.valueOf(data.getConsigneeAddress()))));

        TextView price = view.findViewById(R.id.jiage);
        // A null or empty trunk name becomes "", so the row then shows the price text alone
        // instead of ending in "null".
        String trunkName = TextUtils.isEmpty(data.getIsTrunkName()) ? "" : data.getIsTrunkName();
        price.setText(data.getPrice() + trunkName);

        return view;
    }
}
