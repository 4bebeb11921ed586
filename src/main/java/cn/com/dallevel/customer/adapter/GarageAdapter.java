/*
 * Binds parking space records to list rows showing the space number, the plate of any linked
 * vehicle and the date fees are paid up to. Tapping a row stores its position in index and hands
 * the row view to the hosting context, which must implement OnSelectCarListener.
 */
package cn.com.dallevel.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.utils.UIAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;
import com.tallator.mcarportframework.webserver.module.dto.ParkingDTO;

import java.util.List;

public class GarageAdapter extends UIAdapter<ParkingDTO> {

	/**
	 * Position of the last tapped row; -1 before any tap.
	 */
	private int index = -1;

	public GarageAdapter(List<ParkingDTO> data, Context context) {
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
		ParkingDTO bean = data.get(position);
		CarsInfo carinfo = bean.getCarInfo();

		// 不复用convertView，每次重新创建条目视图
		if (groupViewHolder == null) {
			convertView = inflater.inflate(R.layout.custom_garage_item, null);

			groupViewHolder = new GroupViewHolder();
			ViewUtils.inject(groupViewHolder, convertView);

			convertView.setTag(groupViewHolder);// 绑定ViewHolder对象
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();// 取出ViewHolder对象
		}

		groupViewHolder.tvwGarageName.setText(bean.getParkingNo());

		// With no linked vehicle, the plate label keeps whatever the freshly inflated layout holds
		// and carries no tag.
		if (carinfo != null) {
			groupViewHolder.tvwvehicleNo.setText(carinfo.getPlateNumbers());
			groupViewHolder.tvwvehicleNo.setTag(carinfo);
		}

		// The end time is turned into a date string by TimeHelper.GetDateByStr and then placed
		// into "费用缴纳至%s".
		groupViewHolder.tvwEndTime.setText(String.format("费用缴纳至%s",
				TimeHelper.GetDateByStr(bean.getEndTime())));
		// 按钮绑定
		groupViewHolder.tvwGarageName.setTag(bean);

		// The listener sits on the whole row, so the view passed on is the row; the parking record
		// is tagged on its name label and the vehicle on its plate label.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index = position;
				OnSelectCarListener callback = (OnSelectCarListener) context;
				callback.onSelectCarForSpace(v);
			}
		});

		return convertView;

	}

	class GroupViewHolder {
		@ViewInject(R.id.tvwGarageName)
		private TextView tvwGarageName;

		@ViewInject(R.id.tvwEndTime)
		private TextView tvwEndTime;

		@ViewInject(R.id.tvwvehicleNo)
		private TextView tvwvehicleNo;

		@ViewInject(R.id.imgvillageGoto)
		private ImageView imgvillageGoto;

	}

	public interface OnSelectCarListener {
		public void onSelectCarForSpace(View v);
	}
}
