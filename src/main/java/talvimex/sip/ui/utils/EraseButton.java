package talvimex.sip.ui.utils;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The dialer's delete key: a tap deletes the last character of the number, a long press clears it.
 */
public class EraseButton extends AppCompatButton implements AddressAware, View.OnClickListener, View.OnLongClickListener {

	private AddressText mAddress;

	public EraseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
		setOnLongClickListener(this);
	}

	@Override
	public void setAddressWidget(AddressText address) {
		mAddress = address;
	}

	@Override
	public void onClick(View v) {
		// A tap before setAddressWidget is ignored.
		if (mAddress == null) {
			return;
		}
		Editable number = mAddress.getText();
		if (number != null && number.length() > 0) {
			// Deletes at the end whatever the cursor position, e.g. "1380" becomes "138". An empty
			// field is left as it is.
			number.delete(number.length() - 1, number.length());
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (mAddress != null) {
			mAddress.setText("");
		}
		// Returning true consumes the long press, so no tap follows it.
		return true;
	}
}
