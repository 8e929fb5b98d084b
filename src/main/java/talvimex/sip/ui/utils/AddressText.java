package talvimex.sip.ui.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The dialer's number field. Every change of its text, typed, set or cleared (setText("") too),
 * reaches the InputNumberChangedListener with the whole number.
 */
public class AddressText extends AppCompatEditText {

	/**
	 * Gets the whole text after each change, including "" when the field is cleared.
	 */
	public interface InputNumberChangedListener {
		void onInputNumberChanged(String number);
	}

	private InputNumberChangedListener mInputNumberChangedListener;

	public AddressText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Holds one listener. Setting another replaces it, and null stops the calls.
	 */
	public void setInputNumberChangedListener(InputNumberChangedListener listener) {
		mInputNumberChangedListener = listener;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// The super constructor sets the text before the listener can be set, hence the check.
		if (mInputNumberChangedListener != null) {
			mInputNumberChangedListener.onInputNumberChanged(text.toString());
		}
	}
}
