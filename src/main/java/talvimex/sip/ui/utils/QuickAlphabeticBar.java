/*
 * A vertical index bar that, when touched, maps the touch height to one of 27 index labels. It
 * scrolls a ListView to the first row recorded for that label and highlights that label's text
 * view after resetting all the others. init must run before any touch: it supplies the root view
 * holding the label views, the pop-up text view and the handler, and it sets the slot count.
 * setListView and setAlphaIndexer supply the list and the label-to-row map. On a press the pop-up
 * text is shown, and on release it is hidden and all labels return to their default colour, both
 * through posted runnables.
 */
package talvimex.sip.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.solreren.hidecall.R;

import java.util.HashMap;

public class QuickAlphabeticBar extends ImageButton {

	/**
	 * Pop-up text showing the current label; it is looked up by init and kept invisible until a
	 * press.
	 */
	private TextView mDialogText;
	/**
	 * Maps each label in letters to the adapter position of its first row; labels missing from the
	 * map are ignored on touch.
	 */
	private HashMap<String, Integer> alphaIndexer;
	private ListView mList;
	/**
	 * Height of the bar, read again on every touch so a resized bar still divides into equal
	 * slots.
	 */
	private float mHight;
	/**
	 * The order here must match the label views coloured in onTouchEvent: index 0 is the pound
	 * view, 1 is a, and so on up to 26 for z.
	 */
	private String[] letters = new String[] { "#", "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z" };
	private Handler mHandler;
	/**
	 * Number of equal vertical slots; it stays 0 until init copies letters.length into it.
	 */
	private int count;
	private View rootView;
	
	public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 快速索引条
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性集合
	 */
	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 快速索引条
	 * 
	 * @param context
	 *            上下文
	 */
	public QuickAlphabeticBar(Context context) {
		super(context);
	}

	/**
	 * 设置按钮点击状态
	 */
	@Override
	public void setPressed(boolean pressed) {
		// 父控件已按下时不再改变状态
		if (pressed && ((View) getParent()).isPressed()) {
			return;
		}
		super.setPressed(pressed);
	}

	/**
	 * 初始化资源
	 * 
	 * @param view
	 *            包含对话框文本和字母视图的根视图
	 */
	public void init(View view) {
		rootView = view;
		mDialogText = view.findViewById(R.id.fast_position);
		mDialogText.setVisibility(View.INVISIBLE);
		mHandler = new Handler();
		count = letters.length;
	}

	/**
	 * 设置listview控件
	 * 
	 * @param list
	 *            联系人列表控件
	 */
	public void setListView(ListView list) {
		mList = list;
	}

	/**
	 * The map is kept by reference, so later changes to it are seen by the next touch.
	 */
	public void setAlphaIndexer(HashMap<String, Integer> map) {
		alphaIndexer = map;
	}

	/**
	 * 设置是否可见
	 * 
	 * @param visibile
	 */
	public void setDialogTextVisibile(boolean visibile) {
		// Does nothing before init, since the text view is only looked up there.
		if (mDialogText == null)
			return;

		if (visibile) {
			mDialogText.setVisibility(View.VISIBLE);
		} else {
			mDialogText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			mHight = this.getHeight();
			int action = event.getAction();
			float y = event.getY();

			// Each label gets mHight / count pixels; for example, a 540 px bar gives 20 px slots,
			// so y = 45 yields 2.25, which is truncated to 2, the label "B".
			int index = (int) (y / (mHight / count));

			// A drag above the bar gives a negative y, and a drag below it gives a y past the
			// height, so the index is clamped to 0..count-1, pinning such drags to "#" or "Z".
			if (index < 0) {
				index = 0;
			}
			if (index >= count) {
				index = count - 1;
			}
			((TextView) rootView.findViewById(R.id.v_pound)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_a)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_b)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_c)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_d)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_e)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_f)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_g)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_h)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_i)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_j)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_k)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_l)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_m)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_n)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_o)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_p)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_q)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_r)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_s)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_t)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_u)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_v)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_w)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_x)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_y)).setTextColor(0xff999999);
			((TextView) rootView.findViewById(R.id.v_z)).setTextColor(0xff999999);
			// Every label was just reset to the default colour, so at most one ends up
			// highlighted; if the chosen label is absent from the map, none is highlighted, the
			// list does not move and the pop-up keeps its previous text.
			if (index < count) {
				String k = letters[index];
				// The stored positions do not count list headers, which is why the header count is
				// added before scrolling; for example, position 5 with one header puts row 6 at
				// the top edge.
				if (alphaIndexer.containsKey(k)) {
					int pos = alphaIndexer.get(k);
					if (mList.getHeaderViewsCount() > 0) {
						mList.setSelectionFromTop(
								pos + mList.getHeaderViewsCount(), 0);
					} else {
						mList.setSelectionFromTop(pos, 0);
					}
					mDialogText.setText(letters[index]);
					// Picks the label view for the chosen index in the same order as letters.
					if(index == 0){
						((TextView) rootView.findViewById(R.id.v_pound)).setTextColor(0xff367dcc);
					}else if(index == 1){
						((TextView) rootView.findViewById(R.id.v_a)).setTextColor(0xff367dcc);
					}else if(index == 2){
						((TextView) rootView.findViewById(R.id.v_b)).setTextColor(0xff367dcc);
					}else if(index == 3){
						((TextView) rootView.findViewById(R.id.v_c)).setTextColor(0xff367dcc);
					}else if(index == 4){
						((TextView) rootView.findViewById(R.id.v_d)).setTextColor(0xff367dcc);
					}else if(index == 5){
						((TextView) rootView.findViewById(R.id.v_e)).setTextColor(0xff367dcc);
					}else if(index == 6){
						((TextView) rootView.findViewById(R.id.v_f)).setTextColor(0xff367dcc);
					}else if(index == 7){
						((TextView) rootView.findViewById(R.id.v_g)).setTextColor(0xff367dcc);
					}else if(index == 8){
						((TextView) rootView.findViewById(R.id.v_h)).setTextColor(0xff367dcc);
					}else if(index == 9){
						((TextView) rootView.findViewById(R.id.v_i)).setTextColor(0xff367dcc);
					}else if(index == 10){
						((TextView) rootView.findViewById(R.id.v_j)).setTextColor(0xff367dcc);
					}else if(index == 11){
						((TextView) rootView.findViewById(R.id.v_k)).setTextColor(0xff367dcc);
					}else if(index == 12){
						((TextView) rootView.findViewById(R.id.v_l)).setTextColor(0xff367dcc);
					}else if(index == 13){
						((TextView) rootView.findViewById(R.id.v_m)).setTextColor(0xff367dcc);
					}else if(index == 14){
						((TextView) rootView.findViewById(R.id.v_n)).setTextColor(0xff367dcc);
					}else if(index == 15){
						((TextView) rootView.findViewById(R.id.v_o)).setTextColor(0xff367dcc);
					}else if(index == 16){
						((TextView) rootView.findViewById(R.id.v_p)).setTextColor(0xff367dcc);
					}else if(index == 17){
						((TextView) rootView.findViewById(R.id.v_q)).setTextColor(0xff367dcc);
					}else if(index == 18){
						((TextView) rootView.findViewById(R.id.v_r)).setTextColor(0xff367dcc);
					}else if(index == 19){
						((TextView) rootView.findViewById(R.id.v_s)).setTextColor(0xff367dcc);
					}else if(index == 20){
						((TextView) rootView.findViewById(R.id.v_t)).setTextColor(0xff367dcc);
					}else if(index == 21){
						((TextView) rootView.findViewById(R.id.v_u)).setTextColor(0xff367dcc);
					}else if(index == 22){
						((TextView) rootView.findViewById(R.id.v_v)).setTextColor(0xff367dcc);
					}else if(index == 23){
						((TextView) rootView.findViewById(R.id.v_w)).setTextColor(0xff367dcc);
					}else if(index == 24){
						((TextView) rootView.findViewById(R.id.v_x)).setTextColor(0xff367dcc);
					}else if(index == 25){
						((TextView) rootView.findViewById(R.id.v_y)).setTextColor(0xff367dcc);
					}else if(index == 26){
						((TextView) rootView.findViewById(R.id.v_z)).setTextColor(0xff367dcc);
					}
				}
			}

			// A press shows the pop-up and a release hides it; other actions, such as moves, only
			// rescroll and recolour above.
			if (action == MotionEvent.ACTION_DOWN) {
				if (mHandler != null) {
					// The runnable runs after this event returns, on the handler's thread, and the
					// visibility check skips a change that is already in place.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mDialogText != null
									&& mDialogText.getVisibility() == View.INVISIBLE) {
								mDialogText.setVisibility(View.VISIBLE);
							}
						}
					});
				}

			} else if (action == MotionEvent.ACTION_UP) {
				if (mHandler != null) {
					// On release the pop-up is hidden and every label returns to the default
					// colour, so no highlight remains after the finger lifts.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mDialogText != null
									&& mDialogText.getVisibility() == View.VISIBLE) {
								mDialogText.setVisibility(View.INVISIBLE);
							}
							((TextView) rootView.findViewById(R.id.v_pound)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_a)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_b)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_c)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_d)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_e)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_f)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_g)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_h)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_i)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_j)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_k)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_l)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_m)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_n)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_o)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_p)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_q)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_r)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_s)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_t)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_u)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_v)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_w)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_x)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_y)).setTextColor(0xff999999);
							((TextView) rootView.findViewById(R.id.v_z)).setTextColor(0xff999999);
						}
					});
				}
			}
		} catch (Exception ex) {

		}
		// Reached even when the code above throws, because the exception is caught and dropped, so
		// the button's own press and click handling still sees every event.
		return super.onTouchEvent(event);
	}
}
