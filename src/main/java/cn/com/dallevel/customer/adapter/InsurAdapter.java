/*
 * Binds insurance records to list rows showing the name, the price after a "¥" sign and a readable
 * order status. Rows are inflated fresh on each call and get no click handling here.
 */
package cn.com.dallevel.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.entities.InsurDao;
import cn.com.dallevel.customer.utils.UIAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.OrderStatusForHuman;

import java.util.List;

public class InsurAdapter extends UIAdapter<InsurDao> {

	public InsurAdapter(List<InsurDao> data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder = null;
		InsurDao insur = data.get(position);

		// 不复用convertView，每次重新创建条目视图
		if (groupViewHolder == null) {
			convertView = inflater.inflate(R.layout.custom_packagelist_item, null);

			groupViewHolder = new GroupViewHolder();
			ViewUtils.inject(groupViewHolder, convertView);

			convertView.setTag(groupViewHolder);// 绑定ViewHolder对象
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();// 取出ViewHolder对象
		}

		// 赋值
		groupViewHolder.name.setText(insur.getInsurName());
		// The price is shown in its toString form after "¥", with no number formatting.
		groupViewHolder.price.setText("¥" + insur.getInsurPrice().toString());
		// The stored status string must match an OrderStatus constant name exactly: Enum.valueOf
		// throws IllegalArgumentException for any other text and NullPointerException for null,
		// before readForHuman turns the constant into display text.
		groupViewHolder.status.setText(OrderStatusForHuman.readForHuman(Enum.valueOf(OrderStatus.class, insur.getInsurStatus())));

		return convertView;
	}

	class GroupViewHolder {
		@ViewInject(R.id.item_name)
		private TextView name;
		@ViewInject(R.id.item_price)
		private TextView price;
		@ViewInject(R.id.item_status)
		private TextView status;
	}

	public interface OnApplyServerListener {
		public void onItemApply(View v);
	}
}
