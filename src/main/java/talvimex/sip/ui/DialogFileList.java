/*
 * The constructor sets the content, wires the list and opens root at once, so the folder is listed
 * before the dialog is shown. open replaces the shared files list with the folder's entries that
 * are folders or pass the filter, sorts them and notifies FileAdapter, which reads the same list.
 * The back key climbs to the parent until the current folder is root, where it closes the dialog.
 * Tapping a folder opens it; tapping a file closes the dialog and passes the file to the listener.
 */
package talvimex.sip.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solreren.hidecall.R;
import cn.solreren.services.TimeTools;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Title: DialogFileList<br>
 * Description: 文件选择框：从根目录起浏览文件夹，点文件夹进入、返回键回上一级，点文件即选中并关闭<br>
 */
public class DialogFileList extends Dialog {

    public interface IDialogChooseFile {
        void onFileSelected(File file);
    }

    /**
     * Back climbs no higher than this folder, and tapping only goes down, so browsing stays under
     * root.
     */
    private final File root;
    private final FileFilter filter;
    private final IDialogChooseFile listener;
    private final String title;
    /**
     * Shared by open and FileAdapter; only open changes it, and it always notifies the adapter
     * afterwards.
     */
    private final List<File> files = new ArrayList<>();
    /**
     * Folder now listed; starts at root and changes only through open.
     */
    private File current;
    private TextView tvTitle;
    private BaseAdapter adapter;

    /**
     * @param filter the files shown besides folders; null shows all
     * @param title  the title; null shows the folder's path
     */
    public DialogFileList(Context context, File root, FileFilter filter, IDialogChooseFile listener, String title) {
        super(context, R.style.MyDialog);
        this.root = root;
        this.filter = filter;
        this.listener = listener;
        this.title = title;
        setContentView(R.layout.dialog_file_list);
        tvTitle = findViewById(R.id.tv_title);
        ListView listView = findViewById(R.id.list_view);
        // The adapter must exist before open(root), since open notifies it.
        adapter = new FileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                open(file);
            } else {
                dismiss();
                // The dialog is closed before the listener runs.
                listener.onFileSelected(file);
            }
        });
        open(root);
    }

    private void open(File dir) {
        current = dir;
        // With a fixed title the text stays the same in every folder.
        tvTitle.setText(title != null ? title : dir.getAbsolutePath());
        files.clear();
        // Folders always pass, and the filter applies only to files. listFiles returns null for a
        // folder it cannot read, which leaves the list empty.
        File[] list = dir.listFiles(f -> f.isDirectory() || filter == null || filter.accept(f));
        if (list != null) {
            // Folders come first, then names ignoring case. Example: folders "Z" and "A" with
            // files "b.txt" and "a.txt" give A, Z, a.txt, b.txt.
            Arrays.sort(list, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            files.addAll(Arrays.asList(list));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // File.equals compares paths, so back stops once the parent path matches root as it was
        // given.
        if (current.equals(root)) {
            super.onBackPressed();
        } else {
            open(current.getParentFile());
        }
    }

    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so the icon, name and time are set again on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_file, parent, false);
            }
            File file = files.get(position);
            ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(file.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_file);
            ((TextView) convertView.findViewById(R.id.tv_file_name)).setText(file.getName());
            ((TextView) convertView.findViewById(R.id.tv_file_time)).setText(TimeTools.getDateTimeString(file.lastModified()));
            return convertView;
        }
    }
}
