package cn.com.dallevel.customer.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: holds the rows, the context and an inflater; subclasses write
 * getView only.
 */
public abstract class UIAdapter<T> extends BaseAdapter {
	protected List<T> data;
	protected Context context;
	protected LayoutInflater inflater;

	public UIAdapter(List<T> data, Context context) {
		this.data = data;
		this.context = context;
		// The inflater is made once, from the context given here.
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return data == null ? 0 : data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow rows only while the list keeps its order.
		return position;
	}
}
