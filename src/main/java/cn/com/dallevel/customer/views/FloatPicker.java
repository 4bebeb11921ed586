/*
 * Dialog fragment for choosing an engine displacement as one integer digit and one tenth digit,
 * from 0.8 to 5.8 litres. The caller sets currVal before the dialog is shown, and onCreateView
 * reads the starting digits from it. The two change listeners narrow the tenth picker's range and
 * refresh the title. The OK and cancel buttons report to the hosting activity, which must
 * implement OnSelectClickListener.
 */
package cn.com.dallevel.customer.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.com.dallevel.customer.R;

public class FloatPicker extends DialogFragment {

    private NumberPicker numInteger;
    private NumberPicker numBigDeciml;
    private TextView tvwTitle;

    //定义提供给外面调用的接口方法
    public interface OnSelectClickListener {
        public void onSelectClick(String reString);

        public void onCanelClick();
    }

    private String currVal;

    public String getCurrVal() {
        return currVal;
    }

    public void setCurrVal(String currVal) {
        this.currVal = currVal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);


        View view = inflater.inflate(R.layout.custom_numberselector, null);

        tvwTitle = (TextView) view.findViewById(R.id.tvwTitle);
        MyButton btnCannel = (MyButton) view.findViewById(R.id.btnCannel);
        MyButton btnOK = (MyButton) view.findViewById(R.id.btnOK);

        numInteger = (NumberPicker) view.findViewById(R.id.numInteger);
        numInteger.setMinValue(0);
        numInteger.setMaxValue(5);
        numInteger.setOnValueChangedListener(new mOnIntegerChangedListener());

        numBigDeciml = (NumberPicker) view.findViewById(R.id.numBigDeciml);
        numBigDeciml.setMinValue(0);
        numBigDeciml.setMaxValue(9);
        numBigDeciml.setOnValueChangedListener(new mOnBigDecimlChangedListener());

        tvwTitle.setText(String.format("汽车排量：%sL", currVal));
        // currVal must be in a form like "1.6": the character at index 0 gives the integer picker
        // 1 and the one at index 2 gives the tenth picker 6.
        numInteger.setValue(Integer.parseInt(currVal.substring(0, 1)));
        numBigDeciml.setValue(Integer.parseInt(currVal.substring(2, 3)));
        // setValue does not call the listener, so the tenth's limits for the starting integer are set here.
        new mOnIntegerChangedListener().onValueChange(numInteger, numInteger.getValue(), numInteger.getValue());


        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Integer 2 and tenth 5 give "2.5".
                    String valString = String.format("%s.%s", numInteger.getValue(), numBigDeciml.getValue());
                    // A host activity that does not implement the interface throws here, and the
                    // catch only prints it. Neither button dismisses the dialog from inside this
                    // fragment.
                    FloatPicker.OnSelectClickListener listener = (FloatPicker.OnSelectClickListener) getActivity();
                    listener.onSelectClick(valString);
                } catch (Exception ple) {
                    ple.printStackTrace();
                }
            }
        });

        btnCannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatPicker.OnSelectClickListener listener = (FloatPicker.OnSelectClickListener) getActivity();
                listener.onCanelClick();
            }
        });

        return view;
    }

    class mOnIntegerChangedListener implements NumberPicker.OnValueChangeListener {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // A value of 0 limits the tenth to 8 or 9, and 5 limits it to 0 through 8, so the
            // whole value stays between 0.8 and 5.8. NumberPicker moves its current value into a
            // narrowed range, so 0.3 becomes 0.8.
            if (newVal == 0) {
                numBigDeciml.setMinValue(8);
                numBigDeciml.setMaxValue(9);
            } else if (newVal == 5) {
                numBigDeciml.setMinValue(0);
                numBigDeciml.setMaxValue(8);
            }else{
                numBigDeciml.setMinValue(0);
                numBigDeciml.setMaxValue(9);
            }
            setvalue();
        }
    }

    class mOnBigDecimlChangedListener implements NumberPicker.OnValueChangeListener {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            setvalue();
        }
    }

    /**
     * Builds the title from the pickers' current digits, so after any change it shows the picked
     * value rather than currVal.
     */
    private void setvalue() {
        String valString = String.format("汽车排量：%s.%sL", numInteger.getValue(), numBigDeciml.getValue());
        tvwTitle.setText(valString);
    }


}
