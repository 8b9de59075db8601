/*
 * Checks that BaseAdapter binds each row and reports clicks by position, and that EmptyWrapper
 * shows a single empty row only while its wrapped list is empty. Both tests put the adapter into a
 * RecyclerView built by list(), which sets it as the activity's content and forces a 480 by 800
 * layout, so rows are created without a real screen.
 */
package app.base.util.adapter;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    private static RecyclerView list(Activity activity, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        // Without a layout manager, the RecyclerView lays out no children and the row checks would
        // find none.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView, new FrameLayout.LayoutParams(-1, -1));
        // Idling first lets the content view attach before the explicit measure and layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 480 by 800 specs leave room for all three simple_list_item_1 rows, which the child
        // count of 3 relies on.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView;
    }

    @Test
    public void rowsAreBoundAndClicksReportTheirPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // convert is the hook the subclass fills; it receives each item with its position and
        // writes it into text1.
        BaseAdapter<String> adapter = new BaseAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")) {
            @Override
            public void convert(ItemViewHolder holder, String s, int position) {
                ((TextView) holder.getView(android.R.id.text1)).setText(s);
            }
        };
        final List<Integer> clicked = new ArrayList<>();
        // The listener is assigned as a field; the long-click handler returns false, so long
        // clicks are not consumed.
        adapter.onItemClickListener = new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clicked.add(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        };
        RecyclerView recyclerView = list(activity, adapter);

        assertEquals(3, recyclerView.getChildCount());
        View second = recyclerView.getChildAt(1);
        assertEquals("b", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        // Clicking the second child reports position 1, the zero-based adapter position.
        second.performClick();
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void emptyWrapperShowsTheEmptyRowOnlyWhileTheListIsEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>();
        BaseAdapter<String> adapter = new BaseAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public void convert(ItemViewHolder holder, String s, int position) {
                ((TextView) holder.getView(android.R.id.text1)).setText(s);
            }
        };
        EmptyWrapper wrapper = new EmptyWrapper(adapter);
        // Without emptyLayoutId the empty row would have no layout to inflate.
        wrapper.emptyLayoutId = android.R.layout.simple_list_item_2;
        list(activity, wrapper);
        // With no items, the wrapper still reports one item, of type ITEM_TYPE_EMPTY.
        assertEquals(1, wrapper.getItemCount());
        assertEquals(EmptyWrapper.ITEM_TYPE_EMPTY, wrapper.getItemViewType(0));

        // The test adds to the same list it passed in; the count of 2 that follows shows the
        // adapter reads that list and the wrapper drops the empty row once items exist.
        items.add("a");
        items.add("b");
        adapter.notifyDataSetChanged();
        assertEquals(2, wrapper.getItemCount());
    }
}
