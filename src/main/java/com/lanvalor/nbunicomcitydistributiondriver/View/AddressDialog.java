/*
 * Shows a list of order entries that the user can toggle on and off, then hands control back
 * through two listeners that the caller supplies. Tapping a row flips that bean's isappchoose flag
 * in the shared list and redraws the adapter, so the caller's list is changed in place and
 * reflects the choices. When the confirm view is pressed, the touch listener joins the codes of
 * the chosen entries into a comma-separated tag before onConfirm runs. The close icon only calls
 * onClose.
 */
package com.lanvalor.nbunicomcitydistributiondriver.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.DialogChooseAddressAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.bean.CtmsOrderListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class AddressDialog extends Dialog {
    private ImageView icon_close_gray;
    private TextView ok_tv3;
    RecyclerView recyclerView;
    DialogChooseAddressAdapter dialogChooseAddressAdapter;
    List<CtmsOrderListBean> list;
    /**
     * Holds the last non-empty joined code string; it is written only when at least one entry is
     * chosen, so after everything is deselected it keeps the old value even though the tag becomes
     * empty.
     */
    String chooseCode;
    private TextView txt_title;
    Context context;
    View.OnClickListener onConfirm;
    View.OnClickListener onClose;

    /**
     * The list must not be null, because onCreate and the confirm touch handler both index into it
     * and read its size.
     */
    public AddressDialog(@NonNull Context context, int themeResId, List<CtmsOrderListBean> list, View.OnClickListener onConfirm, View.OnClickListener onClose) {
        super(context, themeResId);
        this.onConfirm = onConfirm;
        this.onClose = onClose;
        this.list = list;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // The width is the display width minus 100 pixels, so a 1080-pixel display gives a
        // 980-pixel dialog; y of -100 offsets the dialog by 100 pixels from where its gravity
        // places it.
        params.width = display.getWidth() - 100;
        params.y = -100;
        this.getWindow().setAttributes(params);
        this.icon_close_gray = this.findViewById(R.id.icon_close_gray);
        this.ok_tv3 = this.findViewById(R.id.ok_tv3);
        this.txt_title = this.findViewById(R.id.txt_title);
        this.recyclerView = this.findViewById(R.id.recyclerView);

        // The adapter is given the same list object, so a toggle on a bean is exactly what the
        // adapter draws on the next refresh.
        dialogChooseAddressAdapter = new DialogChooseAddressAdapter(context, list);

        dialogChooseAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Position indexes straight into the list, which matches the adapter rows because
                // both share it; notifyDataSetChanged then rebinds every row to show the new flag.
                if (list.get(position).isIsappchoose()) {
                    list.get(position).setIsappchoose(false);
                } else {
                    list.get(position).setIsappchoose(true);
                }
                dialogChooseAddressAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dialogChooseAddressAdapter);
        icon_close_gray.setOnClickListener(onClose);
        // On press, the selected codes are stored as the view's tag so the click listener can read them
        ok_tv3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The tag is written on ACTION_DOWN, before the click fires on release; returning
                // false lets normal handling go on so onConfirm still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // For example, if the entries with codes A and B are chosen, the buffer
                    // becomes "A,B," and the trailing comma is removed below, leaving "A,B".
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isIsappchoose()) {
                            buffer.append(list.get(i).getCode() + ",");
                        }
                    }
                    if (!TextUtils.isEmpty(buffer)) {
                        buffer.deleteCharAt(buffer.length() - 1);
                        chooseCode = buffer.toString();
                        v.setTag(chooseCode);
                    } else {
                        v.setTag("");
                    }
                }
                return false;
            }
        });
        // onConfirm can read the view's tag: the joined codes, or "" when nothing is chosen.
        ok_tv3.setOnClickListener(onConfirm);
    }
}
