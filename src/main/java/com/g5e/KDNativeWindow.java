/*
 * Hosts the native renderer in a SurfaceView and feeds it input: key, character and pointer events
 * go to static native methods keyed by m_NativeHandle, and surface loss is reported the same way.
 * setSize fixes the surface buffer to the native resolution. onMeasure and processTouchEvent both
 * use that size, to fit the view and to map touch points back into buffer pixels. realize puts the
 * view on screen as the activity's content and destroy takes it off, zeroing the handle first. The
 * soft keyboard is shown or hidden through the input method manager, whose results update
 * m_IsKeyboardShown.
 */
package com.g5e;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public class KDNativeWindow extends SurfaceView implements SurfaceHolder.Callback, g
{
	/**
	 * Identifies the native window in every native call; destroy sets it to 0.
	 */
	protected int						m_NativeHandle;
	/**
	 * Native buffer size from setSize. A value of 0 means unset, which turns off both the fitting
	 * in onMeasure and the touch scaling.
	 */
	protected int						m_NativeWidth;
	protected int						m_NativeHeight;
	/**
	 * Runs on the looper of the thread that built the view and records whether the input method
	 * reports the keyboard as shown or hidden.
	 */
	protected ResultReceiver			m_KeyboardResultReceiver;
	/**
	 * Changes only when a show or hide request returns its result, so it can lag behind a
	 * showKeyboard call.
	 */
	protected boolean					m_IsKeyboardShown;
	protected boolean					m_DoHTCKeyboardWorkaround;
	
	private KDNativeWindow(Context context)
	{
		super(context);
		
		setFocusableInTouchMode(true);
		
		m_KeyboardResultReceiver = new ResultReceiver(new Handler()) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData)
			{
				if (resultCode == InputMethodManager.RESULT_SHOWN)
					m_IsKeyboardShown = true;
				else if (resultCode == InputMethodManager.RESULT_HIDDEN)
					m_IsKeyboardShown = false;
			}
		};
		
		SurfaceHolder surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// Uses 32-bit RGBX on API 11 and later, and 16-bit RGB_565 before that.
		surfaceHolder.setFormat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
			PixelFormat.RGBX_8888 : PixelFormat.RGB_565);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	}
	
	public KDNativeWindow(Context context, int nativeHandle)
	{
		this(context);
		m_NativeHandle = nativeHandle;
	}
	
	static native void	kdHandleSurfaceDestroyedNative(int nativeKDWindow);
	static native int	kdGetSwapCountNative(int nativeKDWindow);
	
	static native boolean kdHandleKeyEventNative  (int nativeKDWindow, int action, int keyCode);
	static native boolean kdHandleCharEventNative (int nativeKDWindow, int character);
	static native boolean kdHandlePointerEventNative(int nativeKDWindow, int index, int action, float x, float y);
	
	/**
	 * Sends the key event, then a matching character event: Enter as 10, Delete as 8, and other
	 * keys as their Unicode character when they have one. Only the key event's result is returned.
	 */
	public static boolean processKeyDown(int keyCode, KeyEvent event, int nativeHandle)
	{
		boolean result = KDNativeWindow.kdHandleKeyEventNative(nativeHandle, event.getAction(), event.getKeyCode());
		
		switch (event.getKeyCode())
		{
		case KeyEvent.KEYCODE_ENTER:
			KDNativeWindow.kdHandleCharEventNative(nativeHandle, 10);
			break;
		case KeyEvent.KEYCODE_DEL:
			KDNativeWindow.kdHandleCharEventNative(nativeHandle, 8);
			break;
		default:
			int character = event.getUnicodeChar();
			if (character != 0)
				KDNativeWindow.kdHandleCharEventNative(nativeHandle, character);
		}
		
		return result;
	}
	
	/**
	 * For ACTION_MOVE every pointer is sent, since one move event carries all of them. Other
	 * actions send only the pointer whose index is packed into the action bits, which is 0 for a
	 * plain down or up. The raw action, index bits included, goes to native code, and the loop
	 * stops at the first pointer that native code rejects.
	 */
	public static boolean processTouchEvent(MotionEvent event, int nativeHandle, KDNativeWindow nativeWindow)
	{
		boolean result = true;
		
		int indexStart = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
			>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		
		int indexStop = indexStart + 1;
		
		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			indexStart = 0;
			indexStop = event.getPointerCount();
		}
		
		for (int i = indexStart; i < indexStop; ++i)
		{
			float x = event.getX(i), y = event.getY(i);
			
			// Maps view pixels to native pixels: a native width of 480 in a 960-wide view turns x
			// 300 into 150. Scaling is skipped when there is no window or before setSize has given
			// a native size.
			if (nativeWindow != null && nativeWindow.m_NativeWidth > 0 && nativeWindow.m_NativeHeight > 0)
			{
				x *= (float)nativeWindow.m_NativeWidth  / (float)nativeWindow.getWidth();
				y *= (float)nativeWindow.m_NativeHeight / (float)nativeWindow.getHeight();
			}
			
			result = KDNativeWindow.kdHandlePointerEventNative(nativeHandle, event.getPointerId(i), event.getAction(), x, y);
			if (!result)
				break;
		}
		
		return result;
	}
	
	/**
	 * Zeroes the handle before detaching, so callbacks that arrive later pass 0 to native code.
	 * Any failure of setContentView(null) is swallowed.
	 */
	public void destroy()
	{
		m_NativeHandle = 0;
		
		// Detach this view from the activity
		Activity activity = (Activity)getContext();
		try
		{
			activity.setContentView(null);
		}
		catch(Throwable e)
		{
		}
	}
	
	public boolean isKeyboardShown()
	{
		return m_IsKeyboardShown;
	}
	
	@Override
	public boolean isReadyToShow()
	{
		Surface surface = getHolder().getSurface();
		// Needs both a surface and a nonzero swap count from native code.
		return surface != null && kdGetSwapCountNative(m_NativeHandle) != 0;
	}
	
	@Override
	public InputConnection onCreateInputConnection(EditorInfo info)
	{
		// The IME gets Done as its action and no full-screen extract UI, so the view stays visible
		// while typing.
		info.actionId = EditorInfo.IME_ACTION_DONE;
		info.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		
		return new ap(this, this, false);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return processKeyDown(keyCode, event, m_NativeHandle);
	}
	
	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
	{
		// Only KEYCODE_UNKNOWN events carry a character string. Each char is sent as a character
		// event, and the event is always reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_UNKNOWN)
		{
			String str = event.getCharacters();
			for (int i = 0; i < str.length(); ++i)
				KDNativeWindow.kdHandleCharEventNative(m_NativeHandle, str.charAt(i));
		}
		
		return false;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Key-up sends no character event; characters are sent only on key down.
		return kdHandleKeyEventNative(m_NativeHandle, event.getAction(), event.getKeyCode());
	}
	
	@Override
	protected void onMeasure(int widthSpec, int heightSpec)
	{
		// getDefaultSize uses the native size when the spec is unspecified and the spec's size
		// otherwise.
		int width  = getDefaultSize(m_NativeWidth,  widthSpec);
		int height = getDefaultSize(m_NativeHeight, heightSpec);
		
		// Fits the native aspect ratio inside the space and snaps scales between 1.0 and 1.1 down
		// to 1.0, keeping pixels one to one. Native 800x480 in 1280x800 gives min(1.6, 1.67) = 1.6
		// and a size of 1280x768; in 850x520 the scale 1.0625 becomes 1.0 and the size stays
		// 800x480.
		if (m_NativeWidth > 0 && m_NativeHeight > 0)
		{
			float scaleX = (float)width  / (float)m_NativeWidth;
			float scaleY = (float)height / (float)m_NativeHeight;
			
			float scale = Math.min(scaleX, scaleY);
			if (scale > 1.0f && scale < 1.1f)
				scale = 1.0f;
			
			width  = (int)(m_NativeWidth  * scale);
			height = (int)(m_NativeHeight * scale);
		}
		
		setMeasuredDimension(width, height);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return processTouchEvent(event, m_NativeHandle, this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		
		// The flag is set only on gaining focus on one of these boards and is never cleared in
		// this class.
		if ((Build.BOARD.equals("inc") || Build.BOARD.equals("mecha") || Build.BOARD.equals("marvel") ||
				Build.BOARD.equals("marvelc") || Build.BOARD.equals("supersonic")) && hasWindowFocus)
			m_DoHTCKeyboardWorkaround = true;
	}
	
	public SurfaceHolder realize()
	{
		Activity activity = (Activity)getContext();
		// Wrap-content lets onMeasure pick the size, and the frame centers the result.
		activity.setContentView(this, new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		
		requestFocus();
		
		// Focus that is already held brings no new callback, so the board check is run here
		// directly.
		if (hasWindowFocus())
			onWindowFocusChanged(true);
		
		return getHolder();
	}
	
	public void setSize(int width, int height)
	{
		m_NativeWidth  = width;
		m_NativeHeight = height;
		
		SurfaceHolder surfaceHolder = getHolder();
		// The buffer stays at the native size, and the system scales it to the measured view size.
		surfaceHolder.setFixedSize(m_NativeWidth, m_NativeHeight);
	}
	
	public void showKeyboard(boolean visible)
	{
		InputMethodManager manager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (visible)
			manager.showSoftInput(this, 0, m_KeyboardResultReceiver);
		else
			manager.hideSoftInputFromWindow(getWindowToken(), 0, m_KeyboardResultReceiver);
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Native code learns of the surface loss; surfaceCreated and surfaceChanged report
		// nothing.
		kdHandleSurfaceDestroyedNative(m_NativeHandle);
	}
}
