// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a list of texts, each row made from the item layout
// (its tv_text shows the text); a tap on a row tells the listener and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final int bindItemLayoutId;
    private String[] data = new String[0];
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    protected View createImplView() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        int textId = getResources().getIdentifier("tv_text", "id", getContext().getPackageName());
        for (int i = 0; i < data.length; i++) {
            View row = LayoutInflater.from(getContext()).inflate(bindItemLayoutId, list, false);
            TextView text = row.findViewById(textId);
            if (text != null) text.setText(data[i]);
            int position = i;
            row.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(row);
        }
        return list;
    }
}
