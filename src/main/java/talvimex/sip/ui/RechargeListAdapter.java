/*
 * Binds recharge items into rows showing a day count, a text and a whole-yuan price, and marks one
 * row as selected. getView records which holder currently shows which item id in viewHolderMap.
 * resetStatus walks that map and styles each mapped holder as selected or unselected for one id.
 * It also stores the id in selectedId, so rows bound later are styled for the same item. Row
 * clicks are passed to the IOnItemClick callback when one is set.
 */
package talvimex.sip.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.models.RechargeItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeListAdapter extends BaseUserAdapter<RechargeItem> {
    private static final String TAG = "RechargeListAdapter";
    /**
     * May be null, in which case getView attaches no click listener to the rows it binds.
     */
    private IOnItemClick iItemClick;

    public RechargeListAdapter(Context context, List<RechargeItem> list, IOnItemClick iItemClick) {
        super(context, list);
        this.iItemClick = iItemClick;
    }

    /**
     * The listeners attached in getView read this field when a click happens, not when the row is
     * bound, so the new callback also applies to rows that are already on screen.
     */
    public void setItemClick(IOnItemClick itemClick) {
        this.iItemClick = itemClick;
    }

    /**
     * Maps item id to the holder that last displayed that item. A recycled holder is taken out
     * from under its old id before it is mapped under the new one.
     */
    private Map<Integer, ViewHolder> viewHolderMap = new HashMap<>();
    /**
     * The id last passed to resetStatus; null until an item is selected.
     */
    private Integer selectedId;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_recharge_item, null);
            holder = new ViewHolder();
            holder.viewInit(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view keeps the styling from its previous item until resetStatus runs
            // again, below.
            holder.clear();
        }
        final RechargeItem rechargeItem = list.get(position);
        if (rechargeItem != null) {
            viewHolderMap.values().remove(holder);
            viewHolderMap.put(rechargeItem.getId(), holder);
            // The day count followed by the character 天, for example 30 gives "30天".
            holder.tvName.setText(rechargeItem.getAliveDay() + "天");
            holder.tvDesc.setText(rechargeItem.getText());
            // %.0f rounds to whole units with half-up rounding, so 29.5 is shown as "30元" and 29.4
            // as "29元".
            holder.tvFee.setText(String.format("%.0f元", rechargeItem.getRealMoney()));
        }
        if (iItemClick != null) {
            // The listener holds on to the item that was bound here, which is null when that list
            // slot is null.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iItemClick.onItemClicked(rechargeItem);
                }
            });
        }
        // Until an item is selected, binding row 0 selects the first item, and it throws if that
        // item is null. Once one is, every bound row is styled for it.
        if (position == 0 || selectedId != null) {
            //默认选中第一个
            resetStatus(selectedId != null ? selectedId : rechargeItem.getId());
        }

        return convertView;
    }

    public interface IOnItemClick extends IItemClick<RechargeItem> {
    }

    /**
     * Looks up the row's views once per inflated row and is stored as the view's tag for reuse.
     * clear blanks the three texts but leaves the selection styling alone.
     */
    public static class ViewHolder {
        public View layoutRoot;
        public LinearLayout layoutRoot1;
        public TextView tvName;
        public TextView tvFee;
        public TextView tvDesc;
        public ImageView ivCheck;

        public void viewInit(View view) {
            layoutRoot = view.findViewById(R.id.layout_root);
            layoutRoot1 = view.findViewById(R.id.layout_root1);
            tvName = view.findViewById(R.id.tv_name);
            tvFee = view.findViewById(R.id.tv_price);
            tvDesc = view.findViewById(R.id.tv_desc);
            ivCheck = view.findViewById(R.id.iv_check);
        }

        public void clear() {
            tvName.setText("");
            tvFee.setText("");
            tvDesc.setText("");
        }

    }

    /**
     * Stores the id, then restyles every holder in viewHolderMap. Rows that are not mapped pick up
     * the styling on their next getView, because selectedId is already set. id must not be null,
     * since id.equals would throw.
     */
    public void resetStatus(Integer id) {
        selectedId = id;
        if (viewHolderMap.keySet().size() > 0) {
            for (Integer itemId : viewHolderMap.keySet()) {
                ViewHolder holder = viewHolderMap.get(itemId);
                if (holder != null) {
                    // equals compares Integer values. Comparing with == would compare object
                    // identity, which can fail for ids outside the small boxed-Integer cache.
                    if (id.equals(itemId)) {
                        //选中
                        holder.layoutRoot1.setBackgroundResource(R.drawable.radius_btn_red);
                        holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.tvName.setBackgroundResource(R.drawable.radius_left_btn_blue4);
                        holder.tvFee.setTextColor(Color.parseColor("#262626"));
                        holder.ivCheck.setVisibility(View.VISIBLE);
                    } else {
                        // Unselected rows hide the check mark with INVISIBLE rather than GONE, so
                        // the row layout keeps the same size whether or not it is selected.
                        holder.layoutRoot1.setBackgroundResource(R.drawable.radius_btn_gray);
                        holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.tvName.setBackgroundResource(R.drawable.radius_bg_gray);
                        holder.tvFee.setTextColor(Color.parseColor("#7D7C7F"));
                        holder.ivCheck.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }
    }
}
