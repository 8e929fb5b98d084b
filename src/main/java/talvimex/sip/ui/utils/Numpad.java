package talvimex.sip.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solreren.hidecall.R;

import talvimex.sip.utils.CallBackPreferencesWrapper;

/**
 * The dialer's number pad (layout_numpad): keys 0-9, * and #. A key press appends its character to
 * the AddressText it is given; with play_dtmf set it also plays the key's DTMF tone while the dial
 * tones setting is on, and it vibrates while the dial vibration setting is on (ActivitySetTone).
 */
public class Numpad extends LinearLayout implements AddressAware, View.OnClickListener {

	/**
	 * The key's label is the text appended. Each key in layout_numpad must show exactly one
	 * character, and every id here must exist in that layout, or the constructor throws.
	 */
	private static final int[] KEYS = { R.id.Digit0, R.id.Digit1, R.id.Digit2, R.id.Digit3, R.id.Digit4,
			R.id.Digit5, R.id.Digit6, R.id.Digit7, R.id.Digit8, R.id.Digit9, R.id.DigitStar, R.id.DigitHash };

	private final boolean mPlayDtmf;
	private AddressText mAddress;
	private ToneGenerator mToneGenerator;

	public Numpad(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Numpad);
		// Read from the layout attribute; false when the attribute is not set.
		mPlayDtmf = a.getBoolean(R.styleable.Numpad_play_dtmf, false);
		a.recycle();
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.layout_numpad, this, true);
		for (int id : KEYS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void setAddressWidget(AddressText address) {
		mAddress = address;
	}

	@Override
	public void onClick(View v) {
		if (mAddress == null) {
			return;
		}
		String key = ((TextView) v).getText().toString();
		mAddress.append(key);
		// Moves the cursor to the end so the next key appends after it.
		mAddress.setSelection(mAddress.length());
		// Vibrates for 30 ms.
		if (CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("pref_dial_vibrate_key")) {
			((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
		}
		if (mPlayDtmf && CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("pref_dial_tone_key")) {
			// Made on the first tone at volume 80 of 100 and released when the pad leaves the
			// window. A press after that makes a new one.
			if (mToneGenerator == null) {
				mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
			}
			char c = key.charAt(0);
			// TONE_DTMF_0..9 are 0..9; TONE_DTMF_S (*) and TONE_DTMF_P (#) follow them.
			int tone = c == '*' ? ToneGenerator.TONE_DTMF_S : c == '#' ? ToneGenerator.TONE_DTMF_P : c - '0';
			// Plays for 150 ms. For example, '7' gives 7, which is TONE_DTMF_7.
			mToneGenerator.startTone(tone, 150);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mToneGenerator != null) {
			mToneGenerator.release();
			mToneGenerator = null;
		}
	}
}
