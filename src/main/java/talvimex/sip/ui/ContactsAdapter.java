/*
 * Works out, once in the constructor, a letter for each row from the row's "sort_key" and a map
 * from each letter to the first row holding it, and gives that map to the alphabet bar. getView
 * reuses rows through ViewHolder, fills name and number, and shows the letter header only where a
 * row's letter differs from the previous row's. The search highlight reads the search field each
 * time a row is bound, so rows show new search text only once they are bound again.
 */
package talvimex.sip.ui;

import android.content.ContentValues;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solreren.hidecall.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import talvimex.sip.ui.utils.QuickAlphabeticBar;
import talvimex.sip.utils.StringTools;

/**
 * The contacts list (rows phonebook_item, one per number, as ContactsWrapper lists them). Each row
 * starts a letter group under its sort key's first letter ("#" for a key that starts with no Latin
 * letter) and the group's first row shows the letter; the letter index, letter to first row, goes
 * to the QuickAlphabeticBar. The part of a name or number that matches the search field is marked.
 */
public class ContactsAdapter extends BaseAdapter {

    private final Context context;
    private final List<ContentValues> list;
    private final EditText searchView;
    /**
     * One letter per row, in step with list; it is sized once, so list must not grow after
     * construction.
     */
    private final String[] letters;

    public static class ViewHolder {
        /**
         * Set on each bind, so it always holds the id of the contact the row shows now.
         */
        String contactId;
        TextView name;
        TextView number;
        TextView alpha;
    }

    public ContactsAdapter(Context context, List<ContentValues> list, QuickAlphabeticBar alpha, EditText searchView) {
        this.context = context;
        this.list = list;
        this.searchView = searchView;
        this.letters = new String[list.size()];
        HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
        for (int i = 0; i < list.size(); i++) {
            letters[i] = getAlpha(list.get(i).getAsString("sort_key"));
            // Only a letter's first row is kept, so the index and headers assume a list sorted by
            // sort_key. Example: keys "Anna", "Bob", "Ann" give A, B, A; the map is A→0, B→1, and
            // row 2 shows a second A header.
            if (!alphaIndexer.containsKey(letters[i])) {
                alphaIndexer.put(letters[i], i);
            }
        }
        alpha.setAlphaIndexer(alphaIndexer);
    }

    private static String getAlpha(String name) {
        // Uppercases with Locale.ROOT, so "i" always becomes "I". Example: "zhang" gives "Z",
        // "3com" gives "3", and a null or empty key gives "#".
        String first = StringTools.isNull(name) ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
        // Only a single A–Z letter passes; any other first character, such as a digit or a Chinese
        // character, gives "#".
        return first.matches("[A-Z]") ? first : "#";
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is none to recycle; recycled rows bring their
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.phonebook_item, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.contact_name);
            holder.number = convertView.findViewById(R.id.contact_number);
            holder.alpha = convertView.findViewById(R.id.alpha);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContentValues cv = list.get(position);
        holder.contactId = cv.getAsString("id");
        holder.name.setText(mark(cv.getAsString("name")));
        holder.number.setText(mark(cv.getAsString("number")));
        // Row 0 always starts a group. Visibility is set both ways on every bind, because recycled
        // rows keep their old state.
        boolean groupStart = position == 0 || !letters[position].equals(letters[position - 1]);
        holder.alpha.setText(letters[position]);
        holder.alpha.setVisibility(groupStart ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private CharSequence mark(String text) {
        String keyword = searchView.getText().toString();
        // Finds only the first match, case-sensitively. Example: text "13800" and keyword "80"
        // give start 3, and characters 3 to 4 are coloured.
        int start = text == null || StringTools.isNull(keyword) ? -1 : text.indexOf(keyword);
        if (start < 0) {
            // Null text, an empty keyword or no match return the text unmarked.
            return text;
        }
        SpannableString marked = new SpannableString(text);
        marked.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), start,
                start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return marked;
    }
}
