/*
 * Shows a bottom sheet listing the given strings; the constructor keeps the listener and names,
 * onCreate fills a ListView with an ArrayAdapter over them, and a tap dismisses first and then
 * forwards the click arguments to SelectDialogListener.
 */
package com.lanvalor.nbunicomcitydistributiondriver.View;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvalor.nbunicomcitydistributiondriver.R;

import java.util.List;

/**
 * A list of choices at the bottom of the screen (e.g. "拍照" / "相册") with "取消". Choosing an item
 * closes the dialog and reports the item to the listener.
 */
public class SelectDialog extends Dialog {

    /**
     * position is the index into names, so position 0 is the first string passed in.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final SelectDialogListener listener;
    private final List<String> names;

    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        // Bottom gravity with a MATCH_PARENT width pins the sheet across the full width of the
        // lower edge; its height follows the list.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ListView list = findViewById(R.id.lv_select);
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.dialog_select_item, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // dismiss runs before the callback, so a listener that opens the camera or another
            // dialog does so with this one already closing.
            dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }
}
