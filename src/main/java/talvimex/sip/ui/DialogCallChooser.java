package talvimex.sip.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.solreren.hidecall.R;

/**
 * Asks how the dialer's number is called ("ask each time"): through the server's call back, or by
 * the phone itself (the dialer's system-call choice).
 */
public class DialogCallChooser extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Row positions in the list; they must match the order of the strings in onCreate.
     */
    private static final int CHOICE_CALLBACK = 0;
    private static final int CHOICE_SYSTEM = 1;

    public DialogCallChooser(Context context) {
        super(context, R.style.MyDialog);
        // Requested before any content is set, as a window feature must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Hands the number to the phone's dialer to call it. Without the phone permission the phone's
     * dialer opens with the number filled in, for the user to call.
     */
    public static void SystemCall(Context context, String number) {
        Uri uri = Uri.fromParts("tel", number, null);
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(new Intent(Intent.ACTION_CALL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (SecurityException e) {
            // ACTION_DIAL needs no permission and only fills in the number.
            context.startActivity(new Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_chooser_list);
        ListView list = findViewById(R.id.list_chooser_wrapper);
        // The rows in the order of CHOICE_CALLBACK and CHOICE_SYSTEM.
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new String[] {
                getContext().getString(R.string.text_sip_callback), getContext().getString(R.string.text_sip_system_call) }));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closed first. When no dialer screen exists, the pick does nothing more.
        dismiss();
        ActivityDialer dialer = ActivityDialer.getInstance();
        if (dialer == null) {
            return;
        }
        if (position == CHOICE_CALLBACK) {
            // Both routes run through the dialer screen, which holds the number.
            dialer.startWapWait();
        } else if (position == CHOICE_SYSTEM) {
            dialer.chooseDialer();
        }
    }
}
