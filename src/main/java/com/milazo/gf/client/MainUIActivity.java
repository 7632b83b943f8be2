/*
 * Shows the payment-method chooser for one goods item and hands the chosen method back to the
 * MainService singleton. onCreate reads shop, goods, price, button-control and discount values
 * from the launching intent, picks a layout by orientation and calls initUI to fill the texts and
 * hide or re-skin buttons. onConfigurationChanged repeats the layout and initUI steps. A payment
 * click sends platform, type, shop and goods ids through applyOrderParams and closes the screen,
 * while back or escape opens a confirmation whose OK cleans up the service and reports an exit
 * result.
 */
package com.milazo.gf.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class MainUIActivity extends Activity implements OnClickListener {
	private static final String TAG = MainUIActivity.class.getSimpleName();
	
	/**
	 * Static handle to the live screen, set in onCreate and cleared in the overridden finish.
	 */
	private static MainUIActivity mainUIActivity;
	/**
	 * Taken from the MainService singleton when the instance is constructed, before onCreate runs,
	 * and used for every resource id lookup and result callback.
	 */
	private MainService mainService = MainService.getMainService();
    /**
     * Holds the last chosen platform; onClick writes it together with payType before sending, and
     * openHintDialog resends whatever both hold, 0 if no payment button was clicked.
     */
    private int payPlat;

	private int payType;
    
    private int shopId;
    private int goodsId;
    private String goodsName;
    private float goodsPrice;
    private String payCtrl;
    /**
     * Percentage applied to the shown cost: 100 leaves the price unchanged, and a missing intent
     * extra yields 0.
     */
    private int aliPayDiscount;//support alipay discount

    // Returns the currently shown instance, or null once it has finished
    public static MainUIActivity getMainUIActivity() {
        return mainUIActivity;
    }
    
    // This method is used to start the activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    
        // Any orientation other than portrait, including undefined, gets the landscape layout.
        int resOrientation = getResources().getConfiguration().orientation;
        // The front UI is portrait
        if (resOrientation == Configuration.ORIENTATION_PORTRAIT) { 
            super.setContentView(mainService.getResIdFromContext(R.layout.gf_activity_main_portrait));
        } else {
            super.setContentView(mainService.getResIdFromContext(R.layout.gf_activity_main_landscape));
        }         
        mainUIActivity = this;
        // Missing number extras default to 0 and missing strings to null; a null payCtrl makes
        // initUI leave every payment button shown.
        Intent intent = this.getIntent();
        shopId = intent.getIntExtra("shopId", 0);
        goodsId = intent.getIntExtra("goodsId", 0);
        goodsName = intent.getStringExtra("goodsName");
        goodsPrice = intent.getFloatExtra("goodsPrice", 0);
        payCtrl = intent.getStringExtra("payCtrl");
        aliPayDiscount = intent.getIntExtra("aliPayDiscount", 0);
        
        initUI();
    }

	@Override
	public void onClick(View v) {
		// View ids are compared against getResIdFromContext results, so they must resolve through
		// the same lookup as the layouts. Each payment branch fixes one platform and type pair,
		// for example unionpay sends PAY_PLAT_PRIBETRA with PAY_TYPE_UNIONPAY, then finishes the
		// screen without waiting for a result.
		if(v.getId() == mainService.getResIdFromContext(R.id.gf_btn_back)) {
			openTipDialog(v);
		}else if(v.getId() == mainService.getResIdFromContext(R.id.gf_btn_alipay)){
			payType = Constants.PAY_TYPE_ALIPAY;
			payPlat = Constants.PAY_PLAT_ANDROID;
			mainService.applyOrderParams(payPlat, payType, shopId, goodsId);
			finish();
		}else if(v.getId() == mainService.getResIdFromContext(R.id.gf_btn_wechatPay)){
			payType = Constants.PAY_TYPE_WECHAT;
			payPlat = Constants.PAY_PLAT_ANDROID;
			mainService.applyOrderParams(payPlat, payType, shopId, goodsId);
			finish();
		}else if (v.getId() == mainService.getResIdFromContext(R.id.gf_btn_heeypay_unionpay)){
            payType = Constants.PAY_TYPE_UNIONPAY;
            payPlat = Constants.PAY_PLAT_PRIBETRA;
            mainService.applyOrderParams(payPlat, payType, shopId, goodsId);
            finish();
        }else if (v.getId() == mainService.getResIdFromContext(R.id.gf_btn_deshi)){
            payPlat = Constants.PAY_PLAT_DESHI;
            payType = Constants.PAY_TYPE_CHANNEL;
            mainService.applyOrderParams(payPlat, payType, shopId, goodsId);
            finish();
        }else if(v.getId() == mainService.getResIdFromContext(R.id.gf_btn_wechat_xingzhi)){
			payType = Constants.PAY_TYPE_WECHAT;
			payPlat = Constants.PAY_PLAT_PRIBETRA_XINGZHI;
			mainService.applyOrderParams(payPlat, payType, shopId, goodsId);
			finish();
		}else{
			// Any other clicked view gets a warning asking the user to choose a payment method;
			// its OK button dismisses the dialog and re-enables the clicked view.
			AlertDialog.Builder builder = new  AlertDialog.Builder(this);
						  builder.setTitle("警告");
						  builder.setMessage("请选择支付方式！");
						  builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		     	                public void onClick(DialogInterface dialog, int which) {
		     	                	dialog.dismiss();
		     	                	v.setEnabled(true);
		     	                }
		     	          }).show();
		 }
	 }
	 
	/**
	 * Builds the exit confirmation as a titleless 600x400 pixel dialog; the view argument is never
	 * read, which is why onKeyDown can pass null. Any exception while building it, such as a
	 * button id that is not found, is shown as a long toast with its stack trace.
	 */
	private void openTipDialog(View v) {
		try
		{
			LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			View layout = inflater.inflate(mainService.getResIdFromContext(R.layout.gf_tip_dialog), null); 
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(600, 400);    
			final Dialog dialog = new Dialog(this);
				// The title feature has to be requested before setContentView, or the framework
				// throws.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(layout,layoutParams);
				Button okOutBtn = dialog.findViewById(mainService.getResIdFromContext(R.id.gf_btn_ok));    
				okOutBtn.setOnClickListener(new OnClickListener() {	
					public void onClick(View v) {
						dialog.dismiss();	
						// The screen finishes first, then the service is cleaned up and given
						// PAY_RESULT_EXIT.
						MainUIActivity.this.finish();
				        mainService.cleanup();
				        mainService.passOrderResult(Constants.PAY_RESULT_EXIT);
					}
				});
				Button noOutBtn = dialog.findViewById(mainService.getResIdFromContext(R.id.gf_btn_no)); 
				noOutBtn.setOnClickListener(new OnClickListener() {	
							public void onClick(View v) {
								// No only closes the dialog and leaves the chooser open.
								dialog.dismiss();										
							}
				});	
			dialog.show();
		} catch(Exception e) {
			Toast.makeText(this, Tools.getStackTrace(e), Toast.LENGTH_LONG).show();
		}
	}
	 
    /**
     * Shows an 800x420 pixel hint dialog whose to-pay button sends the stored payPlat and payType
     * with the shop and goods ids and closes the screen; unlike onClick it does not set the pair
     * itself.
     */
    private void openHintDialog(View v) {
		try
		{
			LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			View layout = inflater.inflate(mainService.getResIdFromContext(R.layout.gf_hint_dialog), null); 
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(800, 420);    
			final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(layout,layoutParams);
				Button button = dialog.findViewById(mainService.getResIdFromContext(R.id.gf_btn_to_pay));    
				button.setOnClickListener(new OnClickListener() {	
					
					public void onClick(View v) {
						dialog.dismiss();
						mainService.applyOrderParams(payPlat, payType, shopId, goodsId);
						MainUIActivity.this.finish();					
					}
				});
		   dialog.show();
		} catch(Exception e) {
			Toast.makeText(this, Tools.getStackTrace(e), Toast.LENGTH_LONG).show();
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and escape open the exit confirmation instead of closing the screen.
		if(keyCode == KeyEvent.KEYCODE_BACK ||keyCode == KeyEvent.KEYCODE_ESCAPE){
			openTipDialog(null);
		}
		// Returning true for every key marks all key presses as handled here, so none reach the
		// default handling.
		return true;
	}
	
    //This method is used to accept order goods information
    public void acceptOrderGoods(int shopId, int goodsId, String goodsName, float goodsPrice) {
    	// Only logs the values; the goods fields shown on screen still come from the launching
    	// intent.
    	Log.d(TAG, "goodsType=" + shopId + ", goodsId=" + goodsId+ "goodsName=" + goodsName + ", goodsPrice=" + goodsPrice);
    }
    
    //This method is used to pass debug information to MainService
    public void passDebugInfo(String debugInfo){
        mainService.passDebugInfo(debugInfo);
    }
    
    // This method is used to stop the activity
    public void finish() {  
        // Clearing the handle before super.finish means getMainUIActivity returns null as soon as
        // any payment or exit path closes the screen.
        mainUIActivity = null;
        super.finish();
    }

    // This method is used to reload the layout when the screen orientation changes
    public void onConfigurationChanged(Configuration newConfig) {
        // A new content view drops the old buttons, so initUI runs again to refill texts and
        // reapply hiding and discount icons; an orientation that is neither landscape nor portrait
        // keeps the current layout but still reruns initUI.
        super.onConfigurationChanged(newConfig);
          if (newConfig.orientation ==
        	  Configuration.ORIENTATION_LANDSCAPE) {
        		setContentView(mainService.getResIdFromContext(R.layout.gf_activity_main_landscape));
           } else if (newConfig.orientation ==
        	   Configuration.ORIENTATION_PORTRAIT){
        	   	setContentView(mainService.getResIdFromContext(R.layout.gf_activity_main_portrait));
           }        
           initUI();      
    }

    // This method is used to fill in the goods information and set up the payment buttons
    private void initUI() {
        try {
        	((TextView)findViewById(mainService.getResIdFromContext(R.id.gf_text_goodsName))).setText(goodsName);
        	((TextView)findViewById(mainService.getResIdFromContext(R.id.gf_text_goodsPrice))).setText(Float.toString(goodsPrice));
        	((TextView)findViewById(mainService.getResIdFromContext(R.id.gf_text_goodsCost))).setText(Float.toString(goodsPrice));
        	// initUI is called from onCreate and onConfigurationChanged on the UI thread, so
        	// runOnUiThread runs this block at once and an exception inside it, such as from a
        	// payCtrl with fewer than three entries, reaches the catch below.
        	this.runOnUiThread( new Runnable() {
	        	@Override
	        	public void run() {
	        		// payCtrl is a comma-separated list of flags; "0" hides the matching payment button
	        		if(payCtrl != null) {
	        			// Entries 0-3 map to alipay, wechatPay, unionpay and deshi. Entry 4 is
	        			// never read, and entries 3 and 5 are optional. "1,1,0,1,1,0" hides unionpay
	        			// and wechat_xingzhi.
	        			String[] payctrl = payCtrl.split(",");
	        			if("0".equals(payctrl[0])) {
	        				Tools.disableImageButton(findViewById(mainService.getResIdFromContext(R.id.gf_btn_alipay)));
	        			}
	        			if("0".equals(payctrl[1])) {
	        				Tools.disableImageButton(findViewById(mainService.getResIdFromContext(R.id.gf_btn_wechatPay)));
	        			}
	        			if("0".equals(payctrl[2])) {
	        				Tools.disableImageButton(findViewById(mainService.getResIdFromContext(R.id.gf_btn_heeypay_unionpay)));
	        			}
	        			if(payctrl.length > 3 && "0".equals(payctrl[3])) {
	        				Tools.disableImageButton(findViewById(mainService.getResIdFromContext(R.id.gf_btn_deshi)));
	        			}
	        			if(payctrl.length > 5) {
	        				if("0".equals(payctrl[5])) {
	        					Tools.disableImageButton(findViewById(mainService.getResIdFromContext(R.id.gf_btn_wechat_xingzhi)));
	        				}
	        			}
	        		}
	        		// The cost text takes the discount cut to a whole number: price 10.0 with
	        		// discount 85 gives 850 / 100 = 8.5, cast to 8 and shown as "8.0", while the
	        		// price text keeps "10.0". Both the alipay and wechat_xingzhi buttons switch
	        		// to their discount drawables.
	        		if(aliPayDiscount != 100) {//support alipay discount
	        			((TextView)findViewById(mainService.getResIdFromContext(R.id.gf_text_goodsCost))).setText(Float.toString( (int) ((goodsPrice * aliPayDiscount)/ 100.0f)));
	        			Tools.changeButtonDrawable(findViewById(mainService.getResIdFromContext(R.id.gf_btn_alipay)), getResources().getDrawable(mainService.getResIdFromContext(R.drawable.gf_btn_alipay_discount)));
	        			Tools.changeButtonDrawable(findViewById(mainService.getResIdFromContext(R.id.gf_btn_wechat_xingzhi)), getResources().getDrawable(mainService.getResIdFromContext(R.drawable.gf_btn_wechat_xingzhi_discount)));
	        		}
	        	}
        	});
        } catch(final Exception e) {
            // Posts the toast to the UI thread with the full stack trace text.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(MainUIActivity.this, Tools.getStackTrace(e), Toast.LENGTH_LONG).show();
                }         
            });
        }
    }
}
