/*
 * Turns each service order into a list row that shows the amount, a readable status and a two-line
 * label of area name, then plate number and order name. The adapter keeps one selected position in
 * index. The row at that position gets the orange highlight and the pressed arrow, and every other
 * row gets normal colours. A new value from setIndex shows only when the list calls getView again.
 */
package cn.com.dallevel.customer.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.utils.UIAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.OrderStatusForHuman;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import java.text.DecimalFormat;
import java.util.List;

public class Order_WashServerFeeAdapter extends UIAdapter<ServiceOrderDTO> {
    /**
     * The value -1 matches no position, so no row is highlighted until setIndex stores a real
     * position.
     */
    private int index = -1;
    public Order_WashServerFeeAdapter(List<ServiceOrderDTO> data, Context context) {
        super(data,context);
    }
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // data and inflater come from UIAdapter, and position must lie within data.
        ServiceOrderDTO bean = data.get(position);
        // holder is always null here, so every row is inflated anew
        if(groupViewHolder==null){
            convertView = inflater.inflate(R.layout.custom_order_parkingfee_item,null);
            groupViewHolder = new GroupViewHolder();
            // ViewUtils.inject finds each @ViewInject field of the holder in the new row by its id
            // and fills it in.
            ViewUtils.inject(groupViewHolder,convertView);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The "0.00" pattern always prints two decimals and at least one whole digit, so 3.5
        // becomes "¥3.50" and 0.456 becomes "¥0.46".
        groupViewHolder.tvwOrderMoney.setText(String.format("¥%s",new DecimalFormat("0.00").format(bean.getTotalMoney())));
        groupViewHolder.tvwOrderStatus.setText(OrderStatusForHuman.readForHuman(bean.getOrderStatus()));
        // Both branches set the label, the background, the arrow and all the text colours, so each
        // row's look depends only on whether it is the selected one.
        if(position==index){
            // Html.fromHtml renders the area name in one colour, then a line break, then
            // "plate,orderName" in grey; this branch puts a space before the second line. A null
            // getCarInfo() throws a NullPointerException.
            String html = String.format("<font color=#5F564E>%s</font><br><font color=#AFACAC> %s</font>",bean.getAreaName(),String.format("%s,%s",bean.getCarInfo().getPlateNumbers(),bean.getOrderName()));
            groupViewHolder.tvwParkingfeeProject.setText(Html.fromHtml(html));
            //背景颜色
            convertView.setBackgroundColor(context.getResources().getColor(R.color.mainOranger));
            //箭头颜色
            groupViewHolder.imgParkingfeeGoto.setImageResource(R.drawable.icon_arrow_press);
            //文字颜色
            groupViewHolder.tvwParkingfeeProject.setTextColor(context.getResources().getColor(R.color.textColor_3));
            groupViewHolder.tvwOrderMoney.setTextColor(context.getResources().getColor(R.color.textColor_3));
            groupViewHolder.tvwOrderStatus.setTextColor(context.getResources().getColor(R.color.textColor_3));
        }else{
            String html = String.format("<font color=#5F564E>%s</font><br><font color=#AFACAC>%s</font>",bean.getAreaName(),String.format("%s,%s",bean.getCarInfo().getPlateNumbers(),bean.getOrderName()));
            groupViewHolder.tvwParkingfeeProject.setText(Html.fromHtml(html));
            //背景颜色
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bgColor));
            //箭头颜色
            groupViewHolder.imgParkingfeeGoto.setImageResource(R.drawable.icon_arrow_normal);
            groupViewHolder.tvwOrderMoney.setTextColor(context.getResources().getColor(R.color.order_balance));
            // NO_PAY gets the unpaid colour and any other status gets the paid colour. equals is
            // called on getOrderStatus(), so a null status throws.
            groupViewHolder.tvwOrderStatus.setTextColor(context.getResources().getColor(bean.getOrderStatus().equals(OrderStatus.NO_PAY)?R.color.paystatus_tvw_nopay:R.color.paystatus_tvw_pay));
        }

        return convertView;
    }
    /**
     * The fields are bound by view id in the row layout, with no setters.
     */
    class GroupViewHolder {
        @ViewInject(R.id.tvwOrderStatus)
        private TextView tvwOrderStatus;
        @ViewInject(R.id.tvwOrderMoney)
        private TextView tvwOrderMoney;
        @ViewInject(R.id.tvwParkingfeeProject)
        private TextView tvwParkingfeeProject;
        @ViewInject(R.id.imgParkingfeeGoto)
        private ImageView imgParkingfeeGoto;
    }
}
