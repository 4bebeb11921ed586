/*
 * Binds parking fee orders to list rows showing the order date, the total cost and a readable
 * status. The row whose position equals index is highlighted with an orange background, a pressed
 * arrow and a single text color. Other rows use the normal background and arrow, with the status
 * colored by whether the order is unpaid. index is set from outside through setIndex and affects
 * only rows built after it changes.
 */
package cn.com.dallevel.customer.adapter;

import android.content.Context;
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
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;

import java.text.DecimalFormat;
import java.util.List;

public class Order_ParkingfeeAdapter extends UIAdapter<ParkingOrderDTO> {

	/**
	 * Position of the highlighted row; -1 matches no position, so no row is highlighted by
	 * default.
	 */
	private int index = -1;

	public Order_ParkingfeeAdapter(List<ParkingOrderDTO> data, Context context) {
		super(data, context);
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder = null;

		ParkingOrderDTO bean = data.get(position);

		// 不复用convertView，每次重新创建条目视图
		if (groupViewHolder == null) {
			convertView = inflater.inflate(R.layout.custom_order_parkingfee_item, null);

			groupViewHolder = new GroupViewHolder();
			ViewUtils.inject(groupViewHolder, convertView);

			convertView.setTag(groupViewHolder);// 绑定ViewHolder对象
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();// 取出ViewHolder对象
		}

		// 赋值
		DecimalFormat df = new DecimalFormat("0.00");

		// Cost always shows two decimals: 12.5 becomes "¥12.50" and 3 becomes "¥3.00".
		// DecimalFormat rounds half-even, so 0.125 shows as "0.12".
		groupViewHolder.tvwOrderMoney.setText(String.format("¥%s", df.format(bean.getTotalCost())));

		groupViewHolder.tvwOrderStatus.setText(OrderStatusForHuman.readForHuman(bean.getOrderStatus()));
		groupViewHolder.tvwParkingfeeProject.setText(bean.getOrderDate());

		// Every color and the arrow icon are set in both branches, so each row reflects the
		// current index whatever the layout defaults are.
		if (position == index) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.mainOranger));

			groupViewHolder.imgParkingfeeGoto.setImageResource(R.drawable.icon_arrow_press);
			groupViewHolder.tvwParkingfeeProject.setTextColor(context.getResources().getColor(R.color.textColor_3));

			groupViewHolder.tvwOrderMoney.setTextColor(context.getResources().getColor(R.color.textColor_3));

			groupViewHolder.tvwOrderStatus.setTextColor(context.getResources().getColor(R.color.textColor_3));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.bgColor));

			groupViewHolder.imgParkingfeeGoto.setImageResource(R.drawable.icon_arrow_normal);
			groupViewHolder.tvwParkingfeeProject.setTextColor(context.getResources().getColor(R.color.textColor_1));

			groupViewHolder.tvwOrderMoney.setTextColor(context.getResources().getColor(R.color.order_balance));

			// Status text uses the paid color unless the order status is NO_PAY.
			int statusTextColor = R.color.paystatus_tvw_pay;
			if (bean.getOrderStatus().equals(OrderStatus.NO_PAY))
				statusTextColor = R.color.paystatus_tvw_nopay;

			groupViewHolder.tvwOrderStatus.setTextColor(context.getResources().getColor(statusTextColor));
		}

		return convertView;

	}

	class GroupViewHolder {
		@ViewInject(R.id.tvwParkingfeeProject)
		private TextView tvwParkingfeeProject;

		@ViewInject(R.id.tvwOrderMoney)
		private TextView tvwOrderMoney;

		@ViewInject(R.id.tvwOrderStatus)
		private TextView tvwOrderStatus;

		@ViewInject(R.id.imgParkingfeeGoto)
		private ImageView imgParkingfeeGoto;

	}
}
