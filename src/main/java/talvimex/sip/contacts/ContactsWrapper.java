package talvimex.sip.contacts;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts. A list holds one ContentValues per phone number, with the keys "id"
 * (the contact id), "name", "number" and "sort_key", in the order of the phone's sort keys (pinyin
 * for a Chinese name on a Chinese phone).
 */
public class ContactsWrapper {
    /**
     * Made eagerly. It holds no state, so one instance serves every caller.
     */
    private static final ContactsWrapper instance = new ContactsWrapper();

    /**
     * queryPhones reads these columns by index 0 to 3, so the order here and there must change
     * together.
     */
    private static final String[] PHONE_COLUMNS = { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY };

    public interface OnPhoneNumberSelected {
        void onTrigger(String number);
    }

    public static ContactsWrapper getInstance() {
        return instance;
    }

    public List<ContentValues> getAllContactsList(Context context) {
        // With no selection, every phone number on the phone is returned.
        return queryPhones(context, null, null);
    }

    /**
     * The numbers whose contact name or number holds the keyword.
     */
    public List<ContentValues> getContactsList(Context context, String keyword) {
        // Example: keyword "12" gives "%12%", which matches "A12" and "0123". The keyword is
        // passed as an argument, but a % or _ in it still acts as a wildcard.
        String like = "%" + keyword + "%";
        return queryPhones(context, Phone.DISPLAY_NAME + " LIKE ? OR " + Phone.NUMBER + " LIKE ?",
                new String[] { like, like });
    }

    /**
     * Opens the phone's screen for a new contact, with the number filled in.
     */
    public void addContact(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        context.startActivity(intent);
    }

    /**
     * Hands on the number of the contact; when the contact has several, the user picks one.
     */
    public void treatContactPickerPositiveResult(Context context, String contactId, final OnPhoneNumberSelected listener) {
        List<ContentValues> phones = queryPhones(context, Phone.CONTACT_ID + " = ?", new String[] { contactId });
        // A contact with no number gets no callback at all.
        if (phones.isEmpty()) {
            return;
        }
        // With a single number there is no dialog; it is passed on at once.
        if (phones.size() == 1) {
            listener.onTrigger(phones.get(0).getAsString("number"));
            return;
        }
        final String[] numbers = new String[phones.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = phones.get(i).getAsString("number");
        }
        // The dialog takes its title from the first row; all rows belong to the same contact.
        new AlertDialog.Builder(context)
                .setTitle(phones.get(0).getAsString("name"))
                .setItems(numbers, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes numbers, which is in the same order as phones.
                        listener.onTrigger(numbers[which]);
                    }
                })
                .show();
    }

    /**
     * The name of the contact that has this number, or null.
     */
    public String getContactNameByNumber(Context context, String number) {
        // Uri.encode keeps characters such as '#' or spaces inside the path segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // When several contacts share the number, only the first match is returned.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private List<ContentValues> queryPhones(Context context, String selection, String[] selectionArgs) {
        List<ContentValues> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, PHONE_COLUMNS, selection,
                selectionArgs, Phone.SORT_KEY_PRIMARY + " ASC");
        // A null cursor gives an empty list, never null.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("id", cursor.getString(0));
                values.put("name", cursor.getString(1));
                values.put("number", cursor.getString(2));
                values.put("sort_key", cursor.getString(3));
                list.add(values);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
