/*
 * Binds recharge log entries into rows showing a creation date and an amount. Inflated rows are
 * reused through a ViewHolder kept in the view's tag, and row clicks go to an optional callback.
 * The listener reads the callback field when the click happens, so setItemClick also affects rows
 * already bound.
 */
package talvimex.sip.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.models.RechargeLogItem;

import java.util.List;

public class RechargeLogListAdapter extends BaseUserAdapter<RechargeLogItem> {
    private static final String TAG = "RechargeLogListAdapter";
    private IOnItemClick iItemClick;

    public RechargeLogListAdapter(Context context, List<RechargeLogItem> list, IOnItemClick iItemClick) {
        super(context, list);
        this.iItemClick = iItemClick;
    }

    public void setItemClick(IOnItemClick itemClick) {
        this.iItemClick = itemClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new row is inflated when there is no view to recycle, or when the recycled view
        // carries no holder tag.
        if (holder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_recharge_log_item, null);
            holder = new ViewHolder();
            holder.viewInit(convertView);
            convertView.setTag(holder);
        } else {
            // Blanks the texts left over from the row's previous item, so a null item shows an
            // empty row instead of stale values.
            holder.clear();
        }
        final RechargeLogItem  rechargeLogItem= list.get(position);
        if (rechargeLogItem != null) {
            holder.tvCreateTime.setText(rechargeLogItem.getCreatedate());
            // Adding the amount to an empty string turns it into text in its default form.
            holder.tvFee.setText(""+rechargeLogItem.getMoney());
        }
        // The listener captures the item bound here; that item is null when the list slot is null.
        if (iItemClick != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iItemClick.onItemClicked(rechargeLogItem);
                }
            });
        }

        return convertView;
    }

    public interface IOnItemClick extends IItemClick<RechargeLogItem> {
    }

    /**
     * Caches the row's views; tvName is blanked by clear but getView never sets it.
     */
    public static class ViewHolder {
        public View layoutRoot;
        public ImageView ivHeader;
        public TextView tvName;
        public TextView tvFee;
        public TextView tvCreateTime;

        public void viewInit(View view) {
            layoutRoot = view.findViewById(R.id.layout_root);
            ivHeader = view.findViewById(R.id.iv_header);
            tvName = view.findViewById(R.id.tv_name);
            tvFee = view.findViewById(R.id.tv_fee);
            tvCreateTime = view.findViewById(R.id.create_time);
        }

        public void clear() {
            tvName.setText("");
            tvFee.setText("");
            tvCreateTime.setText("");
        }

    }
}
