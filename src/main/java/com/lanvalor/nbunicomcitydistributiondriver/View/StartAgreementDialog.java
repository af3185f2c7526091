/*
 * Builds the agreement text at runtime in onCreate: plain text goes into a SpannableStringBuilder,
 * appendLink adds two clickable spans, and LinkMovementMethod lets those spans receive taps. The
 * four listeners come in through the constructor; the two link listeners run from the spans, the
 * two button listeners from the views.
 */
package com.lanvalor.nbunicomcitydistributiondriver.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvalor.nbunicomcitydistributiondriver.R;

/**
 * The first-launch agreement: a text with the links 《用户协议》 and 《隐私政策》, and the buttons
 * "不同意" / "同意". Back and outside taps do not close it, so one of the two must be chosen.
 */
public class StartAgreementDialog extends Dialog {
    private final View.OnClickListener userAgreement;
    private final View.OnClickListener privacy;
    private final View.OnClickListener decline;
    private final View.OnClickListener accept;

    public StartAgreementDialog(Context context, int themeResId, View.OnClickListener userAgreement,
                                View.OnClickListener privacy, View.OnClickListener decline, View.OnClickListener accept) {
        super(context, themeResId);
        this.userAgreement = userAgreement;
        this.privacy = privacy;
        this.decline = decline;
        this.accept = accept;
        // This is set at construction, before show, so the dialog closes only if the decline or
        // accept listener dismisses it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_start_agreement);
        getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！请您在使用前仔细阅读并同意");
        appendLink(text, "《用户协议》", userAgreement);
        text.append("和");
        appendLink(text, "《隐私政策》", privacy);
        text.append("，了解我们如何收集和使用您的信息。点击“同意”即表示您已阅读并同意上述协议。");
        TextView message = findViewById(R.id.tv_dialog_message);
        message.setText(text);
        // Without LinkMovementMethod the ClickableSpans are drawn but taps on them never reach
        // onClick.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(decline);
        findViewById(R.id.tv_dialog_ok).setOnClickListener(accept);
    }

    /** Appends label as a link that calls listener with the message view. */
    private static void appendLink(SpannableStringBuilder text, String label, final View.OnClickListener listener) {
        // start is taken before the append, so the span covers exactly the label: after the
        // 18-character opening text, 《用户协议》 spans 18 to 24.
        int start = text.length();
        text.append(label);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after, such as 和, from growing the
        // link span.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
