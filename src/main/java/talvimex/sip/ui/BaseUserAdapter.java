package talvimex.sip.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list and grid adapters: holds the context and the items; subclasses build the rows.
 */
public abstract class BaseUserAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    /**
     * The list is kept, not copied: changes to it show after notifyDataSetChanged, and it must not
     * be null.
     */
    public BaseUserAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay with items that move.
        return position;
    }
}
