/*
 * An EditText whose setText override only passes through; with just a Context constructor it can
 * only be created in code.
 */
package cn.com.dallevel.customer.views;

import android.content.Context;
import android.widget.EditText;

/**
 * <p><b>ClassName</b>：CustomEditView</p>
 * <p><b>Description：自定义输入</b></p>
 */
public class CustomEditView extends EditText {

    public CustomEditView(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
