package cn.com.dallevel.customer.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.junit.Test;

import cn.com.dallevel.customer.AppTest;

public class ViewFlowTest extends AppTest {
	@Test
	public void selectionMovesTheIndicator() {
		final View[] pages = { new View(app()), new View(app()), new View(app()) };
		final int[] switchedTo = { -1 };
		final View[] switchedView = { null };
		ViewFlow flow = new ViewFlow(app());
		flow.setAdapter(new BaseAdapter() {
			public int getCount() {
				return pages.length;
			}

			public Object getItem(int position) {
				return pages[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return pages[position];
			}
		});
		flow.setFlowIndicator(new FlowIndicator() {
			public void onSwitched(View view, int position) {
				switchedView[0] = view;
				switchedTo[0] = position;
			}

			public void onScrolled(int h, int v, int oldh, int oldv) {
			}

			public void setViewFlow(ViewFlow view) {
			}
		});

		flow.setSelection(2);

		assertEquals(2, switchedTo[0]);
		assertSame(pages[2], switchedView[0]);
		assertSame(pages[2], flow.getSelectedView());
	}
}
