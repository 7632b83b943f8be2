/*
 * Static helpers for the payment screen: they turn a throwable's stack trace into text for toasts,
 * look up resource ids by type and name in the context's own package, and show, hide or re-skin
 * image buttons.
 */
package com.milazo.gf.client;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public final class Tools {
	public static final String getStackTrace(Throwable t) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Prints into an in-memory buffer, then converts it with the platform default charset.
        t.printStackTrace(new PrintStream(buffer));
        return buffer.toString();
	}
	
	public static int getResIdByName4Id(Context context, String name){
		return getResIdByName(context, "id", name);
	}
	
	public static int getResIdByName4Layout(Context context, String name){
		return getResIdByName(context, "layout", name);
	}
	
	public static int getResIdByName(Context context, String resType, String name){
		// getIdentifier returns 0 when no resource matches.
		return context.getResources().getIdentifier(name, resType, context.getPackageName());
	}
	
	public static void disableImageButton(ImageButton imageButton){
		imageButton.setEnabled(false);
		imageButton.setClickable(false);
		// INVISIBLE keeps the button's space in the layout, so neighbouring buttons do not shift.
		imageButton.setVisibility(View.INVISIBLE);
	}
	
	public static void enableImageButton(ImageButton imageButton){
		imageButton.setEnabled(true);
		imageButton.setClickable(true);
		imageButton.setVisibility(View.VISIBLE);
	}
	
	public static void changeButtonDrawable(ImageButton imageButton, Drawable drawable){
		imageButton.setImageDrawable(drawable);
	}
}
