/*
 * Builds message list rows showing the time, title and detail, each with a drawn timeline marker.
 * getView inflates a new row on every call, adds a CustomSplitView that fills the row's split
 * layout, and tags the row with its message. CustomSplitView draws a vertical line broken by a
 * circle, which is filled orange for unread messages and outlined for read ones.
 */
package cn.com.dallevel.customer.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.db.MsgInfo;
import cn.com.dallevel.customer.utils.UIAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MsgAdapter extends UIAdapter<MsgInfo> {

	public MsgAdapter(List<MsgInfo> data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgInfo bean = data.get(position);

		View view = inflater.inflate(R.layout.custom_msg_item, null);
		GroupViewHolder groupViewHolder = new GroupViewHolder();
		ViewUtils.inject(groupViewHolder, view);

		CustomSplitView splitview = new CustomSplitView(context, bean.getIsRead());

		ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		splitview.setLayoutParams(layoutparams);

		groupViewHolder.splitLayout.addView(splitview);

		groupViewHolder.tvwEventTime.setText(bean.getTime());
		groupViewHolder.tvwMsgItemTitle.setText(bean.getTitle());
		groupViewHolder.tvwMsgItemContent.setText(bean.getDetail());

		// The row's tag is the message itself rather than a holder, so a click handler can read
		// the message with getTag.
		view.setTag(bean);

		return view;

	}

	class CustomSplitView extends View {
		private float splitLine_H;

		private int width;

		private int height;

		private final boolean isRead;

		public CustomSplitView(Context context, Boolean isread) {
			super(context);
			// A null isread throws NullPointerException when it is unboxed here.
			isRead = isread;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			// 获取组件当前的宽高
			height = this.getHeight();
			width = this.getWidth();

			// Sets the length of the line above and below the circle, whose diameter equals the
			// width and which sits at mid-height. For example, height 100 and width 20 give 40, so
			// the lines run 0–40 and 60–100 and the circle covers 40–60. The subtraction is
			// integer division, so an odd difference loses its half before the float assignment.
			splitLine_H = (height - width) / 2;

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(2);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(getResources().getColor(R.color.splitline));

			canvas.drawLine(width / 2f, 0, width / 2f, splitLine_H, paint);

			canvas.drawLine(width / 2f, splitLine_H + width, width / 2f, height, paint);

			// 未读消息画实心圆
			if (!isRead) {
				paint.setColor(getResources().getColor(R.color.mainOranger));
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
			}
			canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint);
		}
	}

	class GroupViewHolder {
		@ViewInject(R.id.tvwEventTime)
		private TextView tvwEventTime;

		@ViewInject(R.id.tvwMsgItemTitle)
		private TextView tvwMsgItemTitle;

		@ViewInject(R.id.tvwMsgItemContent)
		private TextView tvwMsgItemContent;

		@ViewInject(R.id.re_split)
		private RelativeLayout splitLayout;

		@ViewInject(R.id.msg_layout)
		private LinearLayout msg_layout;

	}
}
