/*
 * Uses a 400x480 dp screen at mdpi, so one dp is one pixel. The window under test is the one the
 * engine shadow creates at start, with handle 1 and an 800x480 buffer. The tests trace its sizing,
 * readiness, surface loss and destroy, and how touches, keys and the soft keyboard reach native
 * code.
 */
package com.g5e;

import static engine.Engine.log;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h480dp-mdpi")
public class KDNativeWindowTest
{
	MainActivity activity;
	KDNativeWindow window;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the queued layout run so the window has its size before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		// The game window is the first view in the content frame.
		window = (KDNativeWindow)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		ShadowLog.clear();
	}

	static int exactly(int size)
	{
		return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
	}

	@Test
	public void displayFitsTheBufferAndIsReadyOnlyWhileNativeSwaps()
	{
		assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams)window.getLayoutParams()).gravity);
		// An 800x480 buffer fitted to the 400-wide screen gives 400x240, keeping its 5:3 ratio,
		// and sits centred by the gravity above.
		assertEquals(400, window.getWidth());
		assertEquals(240, window.getHeight());

		// Offered 1600x1200, width is the limit: twice 800x480 is 1600x960.
		window.measure(exactly(1600), exactly(1200));
		assertEquals(1600, window.getMeasuredWidth());
		assertEquals(960, window.getMeasuredHeight());
		window.setSize(480, 320);
		// A 480x320 buffer offered 520x352 measures at its own size, 480x320.
		window.measure(exactly(520), exactly(352));
		assertEquals(480, window.getMeasuredWidth());
		assertEquals(320, window.getMeasuredHeight());

		assertTrue(window.isReadyToShow());
		SurfaceHolder holder = window.getHolder();
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder)holder).getCallbacks())
			callback.surfaceDestroyed(holder);
		// The surface loss is reported to native code under handle 1.
		assertTrue(log("engine").contains("kdHandleSurfaceDestroyedNative 1"));

		window.destroy();
		assertFalse(window.isReadyToShow());
		assertNull(window.getParent());
	}

	/**
	 * Places pointers 0 and 1 at window-local (100,50) and (200,100), offset by the window's
	 * position so both land inside it.
	 */
	MotionEvent twoPointers(int action)
	{
		int[] location = new int[2];
		window.getLocationInWindow(location);
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; ++i)
		{
			properties[i].id = i;
			coords[i].x = location[0] + 100 * (i + 1);
			coords[i].y = location[1] + 50 * (i + 1);
		}
		return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchReachesNativeScaledToTheBuffer()
	{
		// A second pointer going down, with pointer index 1 packed into the action above
		// ACTION_POINTER_INDEX_SHIFT.
		int down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		activity.dispatchTouchEvent(twoPointers(MotionEvent.ACTION_DOWN));
		activity.dispatchTouchEvent(twoPointers(down));
		activity.dispatchTouchEvent(twoPointers(MotionEvent.ACTION_MOVE));
		// Coordinates are doubled (800/400) into buffer pixels, so (100,50) becomes (200,100).
		// Down and pointer-down send only the acting pointer, with the action as given. A move
		// sends one event per pointer, with action 2.
		assertEquals(Arrays.asList("kdHandlePointerEventNative 1 0 0 200.0 100.0",
			"kdHandlePointerEventNative 1 1 " + down + " 400.0 200.0",
			"kdHandlePointerEventNative 1 0 2 200.0 100.0", "kdHandlePointerEventNative 1 1 2 400.0 200.0"), log("engine"));

		// Native code refuses handle 0, so a move stops at its first pointer.
		ShadowLog.clear();
		assertFalse(KDNativeWindow.processTouchEvent(twoPointers(MotionEvent.ACTION_MOVE), 0, null));
		assertEquals(1, log("engine").size());
	}

	@Test
	public void keysReachNativeWithTheirCharacters()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		activity.dispatchKeyEvent(new KeyEvent(0, "hi", 0, 0));
		// Key down sends the key code (A is 29) and then its character (97), while key up sends
		// only the code. Enter adds 10 and Del adds 8. A characters-only event such as "hi" sends
		// just 104 and 105.
		assertEquals(Arrays.asList("kdHandleKeyEventNative 1 0 29", "kdHandleCharEventNative 1 97",
			"kdHandleKeyEventNative 1 1 29",
			"kdHandleKeyEventNative 1 0 66", "kdHandleCharEventNative 1 10",
			"kdHandleKeyEventNative 1 0 67", "kdHandleCharEventNative 1 8",
			"kdHandleCharEventNative 1 104", "kdHandleCharEventNative 1 105"), log("engine"));
	}

	@Test
	public void softKeyboardFollowsTheInputMethodAndTypesIntoNative()
	{
		InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		window.showKeyboard(true);
		assertTrue(shadowOf(manager).isSoftInputVisible());
		// Simulates the input method confirming the keyboard; the window's state is checked only
		// after the main looper has run.
		window.m_KeyboardResultReceiver.send(InputMethodManager.RESULT_SHOWN, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(window.isKeyboardShown());

		// Hiding clears both the input method's keyboard and the window's own shown flag.
		window.showKeyboard(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(manager).isSoftInputVisible());
		assertFalse(window.isKeyboardShown());

		InputConnection connection = window.onCreateInputConnection(new EditorInfo());
		connection.commitText("ok", 1);
		connection.deleteSurroundingText(1, 0);
		// "ok" gives 111 and 107, and deleting one character gives one backspace, 8.
		assertEquals(Arrays.asList("kdHandleCharEventNative 1 111", "kdHandleCharEventNative 1 107",
			"kdHandleCharEventNative 1 8"), log("engine"));
	}
}
