/*
 * Lists device contacts with an alphabetic fast-scroll bar and a search box that filters the list
 * as the user types. Choosing a contact that has a number sets it as the number to dial in
 * TabHomeActivity and closes the screen. A contact without a shown number goes through
 * ContactsWrapper's picker flow, whose callback sends the chosen number to the dialer. A delete
 * button trims the search text one character at a time, and each change re-runs the filter through
 * the text watcher.
 */
package talvimex.sip.ui;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityPhonebookBinding;

import java.util.List;

import talvimex.sip.contacts.ContactsWrapper;
import talvimex.sip.ui.utils.ActionModeCallbackInterceptor;
import talvimex.sip.ui.utils.QuickAlphabeticBar;
import talvimex.sip.utils.StringTools;

public class ActivityPhoneBook extends BaseActivity<ActivityPhonebookBinding> implements View.OnClickListener,AdapterView.OnItemClickListener
{

    private ListView personList;
    private BaseAdapter adapter;
    private QuickAlphabeticBar alpha;
    private EditText search_view;

    public ActivityPhoneBook()
    {
        super(R.layout.activity_phonebook);
    }

    /**
     * Loads all contacts once. Both branches set the hint to the contact count, so an empty phone
     * book still shows a hint of 0, but with no adapter or item listener attached.
     */
    @Override
    protected void initView()
    {
        viewInit();
        List<ContentValues> pList = ContactsWrapper.getInstance().getAllContactsList(ActivityPhoneBook.this);
        if (pList.size() > 0)
        {
            setAdapter(pList);
            personList.setOnItemClickListener(this);
            search_view.setHint(getString(R.string.contacts_num,pList.size()+""));
        }
        else
        {
            search_view.setHint(getString(R.string.contacts_num,pList.size()+""));
        }
    }

    /**
     * Hides the letter popup of the alphabet bar; onPause calls it so the popup does not linger
     * after the screen loses focus.
     */
    public void hideAlphaIndex()
    {
        if (alpha != null) alpha.setDialogTextVisibile(false);
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void viewInit()
    {
        super.viewInit();
        showBackButton();
        personList = findViewById(R.id.listView);
        alpha = findViewById(R.id.fast_scroller);
        search_view = findViewById(R.id.edit_input_number);
        // Only afterTextChanged does work. It re-queries contacts on every edit: the full list for
        // empty text, a filtered list otherwise.
        search_view.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s)
            {
                List<ContentValues> pList;
                String t = search_view.getText().toString();
                if (StringTools.isNull(t))
                {
                    pList = ContactsWrapper.getInstance().getAllContactsList(ActivityPhoneBook.this);
                }
                else
                {
                    pList = ContactsWrapper.getInstance().getContactsList(ActivityPhoneBook.this, t);
                }
                // An empty result skips setAdapter, so the list keeps showing the previous results
                // rather than clearing.
                if (pList.size() > 0)
                {
                    setAdapter(pList);
                    personList.setOnItemClickListener(ActivityPhoneBook.this);
                }
            }
        });

        findViewById(R.id.search_del).setOnClickListener(this);
        findViewById(R.id.btn_add_contact).setOnClickListener(this);

        // Long-click is turned off, and on API level M and later the selection action mode is
        // intercepted, which limits the copy and paste menu on the search box.
        search_view.setLongClickable(false);
        if(MyApplication.isCompatible(Build.VERSION_CODES.M))
        {
            search_view.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }
    }

    /**
     * Builds a fresh adapter for each list and rebinds the alphabet bar to the list view, then
     * makes the bar visible. The bar starts hidden until the first non-empty list arrives.
     */
    private void setAdapter(List<ContentValues> list)
    {
        adapter = new ContactsAdapter(ActivityPhoneBook.this, list, alpha, search_view);
        personList.setAdapter(adapter);
        alpha.init(findViewById(R.id.v_list));
        alpha.setListView(personList);
        alpha.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The soft keyboard is hidden before either branch, so it is gone whether this screen
        // closes now or later.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window's own token, as no view may hold focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Relies on the row view's tag being a ContactsAdapter.ViewHolder set by the adapter; the
        // contact id and shown number come from it.
        ContactsAdapter.ViewHolder holder = (ContactsAdapter.ViewHolder) view.getTag();

        String cid = holder.contactId;
        String number = holder.number.getText().toString();

        if (!StringTools.isNull(number))
        {
            String name = holder.name.getText().toString();
            // A contact named exactly 客服 dials the fixed number instead of its own number.
            if ((name.equals("客服")))
            {
                TabHomeActivity.setNumberToDial("10086");
            }
            else
            {
                TabHomeActivity.setNumberToDial(number);
            }
            finish();
        }
        else
        {
            // With no shown number, ContactsWrapper resolves the contact id. This screen finishes
            // only when onTrigger fires with a number.
            Context context = view.getContext();
            ContactsWrapper.getInstance().treatContactPickerPositiveResult(context, cid, new ContactsWrapper.OnPhoneNumberSelected()
            {
                @Override
                public void onTrigger(String phoneNumber)
                {
                    TabHomeActivity.getInstance().setAddressAndGoToDialer(phoneNumber);
                    finish();
                }
            });
        }
    }

    @Override
    public void onPause()
    {
        hideAlphaIndex();
        super.onPause();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Drops the last character, for example "abc" becomes "ab". setTextKeepState keeps the
            // cursor state, and the text change fires afterTextChanged, which re-filters the list.
            // Empty text is left alone, so no substring(0, -1) occurs.
            case R.id.search_del:
                String t = search_view.getText().toString();
                if(!StringTools.isNull(t))
                {
                    search_view.setTextKeepState(t.substring(0, t.length() - 1));
                }
                break;
            case R.id.btn_add_contact:
                // Opens ContactsWrapper's add-contact flow with an empty string argument.
                ContactsWrapper.getInstance().addContact(ActivityPhoneBook.this,"");
                break;
        }
    }
}
