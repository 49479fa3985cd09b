/*
 * Binds the keypad buttons found by id in the popup content view, gives each an Integer tag, and
 * forwards every click's tag to one listener. Digits use tags 0-9 and backspace and confirm use
 * their enum ordinals 10 and 11. The "00", point and clear keys use the fixed tags 54, 55 and 56
 * rather than their ordinals, and InputPopUpKeyBoard matches on those numbers. enableConfirm
 * toggles the confirm button.
 */
package com.quararo.view.popup;

import android.view.View;
import android.widget.Button;

import com.quararo.R;

import java.util.HashMap;
import java.util.Map;

public class SoftKeyBoard {
	/**
	 * Declaration order sets each ordinal, and the listener compares ordinals for backspace and
	 * confirm, so inserting or reordering constants changes those tags.
	 */
	public enum EKey {
	    EKey_0,
	    EKey_1,
	    EKey_2,
	    EKey_3,
	    EKey_4,
	    EKey_5,
	    EKey_6,
	    EKey_7,
	    EKey_8,
	    EKey_9,
	    EKey_BACKSPACE,
	    EKey_CONFIRM,
	    EKey_00,
	    EKey_POINT,
	    Ekey_CLEAR,
	}
	   
	public interface ISoftKeyBoardListener {
		public void onKeyDown(int tag);
	}
	
	/**
	 * Keyed by enum ordinal and used only to attach one click listener to each key view.
	 */
	Map<Integer, View> inputKeys = new HashMap<Integer, View>(12);
	ISoftKeyBoardListener mISoftKeyBoardListener;
	View mcontentView;
	
	public SoftKeyBoard(View contentView, boolean showPoint, ISoftKeyBoardListener listener) {
		mISoftKeyBoardListener = listener;
		mcontentView = contentView;
		
		{
		      // Every id looked up here must exist in the content view, or the setTag call on the
		      // same line group fails with a NullPointerException.
		      inputKeys.put(EKey.EKey_0.ordinal(), contentView.findViewById(R.id.b0));
		      contentView.findViewById(R.id.b0).setTag(0);
		      
		      inputKeys.put(EKey.EKey_1.ordinal(), contentView.findViewById(R.id.b1));
		      contentView.findViewById(R.id.b1).setTag(1);
		      
		      inputKeys.put(EKey.EKey_2.ordinal(), contentView.findViewById(R.id.b2));
		      contentView.findViewById(R.id.b2).setTag(2);
		      
		      inputKeys.put(EKey.EKey_3.ordinal(), contentView.findViewById(R.id.b3));
		      contentView.findViewById(R.id.b3).setTag(3);
		      
		      inputKeys.put(EKey.EKey_4.ordinal(), contentView.findViewById(R.id.b4));
		      contentView.findViewById(R.id.b4).setTag(4);
		      
		      inputKeys.put(EKey.EKey_5.ordinal(), contentView.findViewById(R.id.b5));
		      contentView.findViewById(R.id.b5).setTag(5);
		      
		      inputKeys.put(EKey.EKey_6.ordinal(), contentView.findViewById(R.id.b6));
		      contentView.findViewById(R.id.b6).setTag(6);
		      
		      inputKeys.put(EKey.EKey_7.ordinal(), contentView.findViewById(R.id.b7));
		      contentView.findViewById(R.id.b7).setTag(7);
		      
		      inputKeys.put(EKey.EKey_8.ordinal(), contentView.findViewById(R.id.b8));
		      contentView.findViewById(R.id.b8).setTag(8);
		      
		      inputKeys.put(EKey.EKey_9.ordinal(), contentView.findViewById(R.id.b9));
		      contentView.findViewById(R.id.b9).setTag(9);
		      
		      inputKeys.put(EKey.EKey_BACKSPACE.ordinal(), contentView.findViewById(R.id.iv_backspace));
		      contentView.findViewById(R.id.iv_backspace).setTag(EKey.EKey_BACKSPACE.ordinal());
		      
		      inputKeys.put(EKey.EKey_CONFIRM.ordinal(), contentView.findViewById(R.id.tv_confirm));
		      contentView.findViewById(R.id.tv_confirm).setTag(EKey.EKey_CONFIRM.ordinal());
		      
		      inputKeys.put(EKey.EKey_00.ordinal(), contentView.findViewById(R.id.b00));
		      // Tag 54 is a fixed number, not EKey_00's ordinal of 12.
		      contentView.findViewById(R.id.b00).setTag(54);
		      
		      inputKeys.put(EKey.EKey_POINT.ordinal(), contentView.findViewById(R.id.bx));
		      Button pointButton = ((Button) contentView.findViewById(R.id.bx));
		      contentView.findViewById(R.id.bx).setTag(55);
		      // Without a point only the label is blanked; the button stays clickable and still
		      // sends tag 55.
		      if (showPoint) {
		    	  pointButton.setText(".");
		      } else {
		    	  pointButton.setText("");
		      }
		      
		      // clear key
		      inputKeys.put(EKey.Ekey_CLEAR.ordinal(), contentView.findViewById(R.id.key_clear));
		      contentView.findViewById(R.id.key_clear).setTag(56);
		      
		      for (View key:inputKeys.values()){
			    key.setOnClickListener(new View.OnClickListener(){
			     public void onClick(View v) {
			    	 // The tag is unboxed when passed as int, so every bound view must carry an
			    	 // Integer tag, which the calls above guarantee.
			    	 Integer tag = (Integer) v.getTag();
			    	 mISoftKeyBoardListener.onKeyDown(tag);
			    }
			   });
		      }
		   }
	}
	
	public void enableConfirm(boolean bEnable)
	{
		// Looks the confirm button up again on each call rather than using the view stored in
		// inputKeys.
		mcontentView.findViewById(R.id.tv_confirm).setEnabled(bEnable);
	}
}
