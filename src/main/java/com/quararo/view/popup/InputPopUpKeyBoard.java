/*
 * Shows a numeric keypad in a PopupWindow pinned to the bottom of a parent view, and writes every
 * key press into a caller-supplied EditText. SoftKeyBoard turns button clicks into integer tags.
 * The listener here edits the text, caps it at the maximum limit and calls softkeyEnable so
 * confirm is enabled only for a non-empty value that reaches the minimum. show also sets the
 * activity window's alpha to dim what lies behind.
 */
package com.quararo.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quararo.R;

public class InputPopUpKeyBoard extends PopupWindow implements PopupWindow.OnDismissListener {
    
	Activity mActivity;
    float miMaxLimit, miMinLimit;

    IPopupActions mIAction;

    View mvParent;
    private EditText edt;
    
    SoftKeyBoard softkey;
    
    public void show(float backAlpha)
    {
    	// Bottom gravity with zero offsets places the full-width popup at the bottom edge of the
    	// parent's window.
    	showAtLocation(mvParent, Gravity.BOTTOM, 0, 0);
    	backgroundAlpha(backAlpha);
    }

    public InputPopUpKeyBoard(Activity activity, View parent,final boolean showPoint,
    		float minLimit, float maxLimit, EditText et, IPopupActions action){
        super(activity);

        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        miMaxLimit = maxLimit;
        miMinLimit = minLimit;
        mActivity = activity;
        mvParent = parent;
        mIAction = action;
        edt = et;
        LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.investpop, null);
        
        setContentView(contentView);
        
        WindowManager wm = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        
        initPopwindow();
        
        softkey = new SoftKeyBoard(contentView, showPoint, new SoftKeyBoard.ISoftKeyBoardListener() {
			
			// tags: 0-9 digits, 54 "00", 55 point, 56 clear
			@Override
			public void onKeyDown(int tag) {
				// Tags 0-9 are digits and 54 is "00". A zero or "00" is ignored while the text is
				// empty or exactly "0", so leading zeros never build up. A nonzero digit replaces
				// a lone "0": "0" with 5 gives "5", while "12" with 54 gives "1200".
				if (tag < 10 || tag == 54) {
					   String str = edt.getText().toString();
					   if (tag != 0 && tag != 54 || (str.length() > 0 && !"0".equals(str)))
					   {
						   if("0".equals(str)){
								str = String.valueOf(tag);
							}else if(tag == 54){
								str += "00";
							}else
								str += String.valueOf(tag);
						   // Confirm state is evaluated on the uncapped string, before the maximum
						   // clamp below.
						   softkeyEnable(str);
						   
						   if (miMaxLimit > 0) {
							   float value = Float.parseFloat(str);
							   if (value > miMaxLimit) {
								   // Values above the maximum are replaced by the maximum cut to
								   // an integer: "1200" with a max of 999.5 becomes "999".
								   int newValue = (int) miMaxLimit;
								   str = String.valueOf(newValue);
							   }
						   }
						   edt.setText(str);
						   // The cursor is moved to the end so the next key press appends.
						   edt.setSelection(str.length());
					   }
						} else if (tag == SoftKeyBoard.EKey.EKey_BACKSPACE.ordinal()) {
						
							String str = edt.getText().toString();
						   if (str.length()>0){
						    str = str.substring(0,str.length()-1);
						   }else{
						    str = "";
						   }
						   
						   softkeyEnable(str);
						   
						   edt.setText(str);
						   edt.setSelection(str.length());

					} else if (tag == 56) {
					
					     // The cleared "0" may fall below the minimum, so confirm is checked again.
					     softkeyEnable("0");
					     edt.setText("0");
				         edt.setSelection(1);
					} else if (tag == 55) {
						
						String str = edt.getText().toString();
						   // A second point is ignored. Empty text becomes "0." and no point is
						   // added once the value is at or above a positive maximum; for example
						   // "50" with a max of 50 stays "50".
						   if (!str.contains(".")){
							  if("".equals(str)){
								  str = str +"0";
							  }
							  float value = Float.parseFloat(str);
							  
						   if (miMaxLimit > 0 && value >= miMaxLimit) {
						   } else {
						   str = str + ".";
						   edt.setText(str);
						   edt.setSelection(str.length());
						   }
						   }
					} else if (tag == SoftKeyBoard.EKey.EKey_CONFIRM.ordinal()) {
						// Confirm is forwarded only as a call; checking the value against the
						// limits is left to the button's enabled state.
						mIAction.onConfirm();
					} 
					
				}
		});
        
        // Confirm starts disabled because the EditText's initial text is not checked until a key
        // is pressed.
        softkey.enableConfirm(false);
    }

	public void softkeyEnable(String str) {
		if (str.length()>0){
			// A minimum of zero or less means any non-empty value enables confirm; otherwise, for
			// example, a min of 10 enables "10" but not "9.5".
			if (miMinLimit > 0) {
			   float value = Float.parseFloat(str);
			   if (value >= miMinLimit) {
			       softkey.enableConfirm(true);
			   } else {
			       softkey.enableConfirm(false);
			   }
			} else {
				softkey.enableConfirm(true);
			}
		} else {
			softkey.enableConfirm(false);
		}
	}
    
    public void initPopwindow(){
    	//set with and height
    		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    		
    		//set boolean outSide clickable
    		setOutsideTouchable(true);  
    		
    		// Keeps the popup usable alongside the input method, and resizes the window when the
    		// soft keyboard shows.
    		setInputMethodMode(INPUT_METHOD_NEEDED);
    		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	
    	//set background
    		this.setBackgroundDrawable(mActivity.getResources().getDrawable(R.color.transparent)); 
    	
    		
    	update();
		setOnDismissListener(this);
    }
    
	@Override
	public void onDismiss() {
	}
    
    public void backgroundAlpha(float bgAlpha) 
    {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // 1.0 leaves the activity window opaque and lower values make the whole window more
        // transparent.
        lp.alpha = bgAlpha; 
        mActivity.getWindow().setAttributes(lp);
      }
    
    }
