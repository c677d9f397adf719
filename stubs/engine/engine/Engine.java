// Stand-in for the game's native library, which is not to be had here: the shadows in this folder
// take its native calls. Each call is logged under one tag, and an event to a live handle (not 0) is
// accepted, to handle 0 refused.
package engine;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

public final class Engine
{
	public static final String TAG = "engine";

	static boolean call(String name, int handle, Object... args)
	{
		StringBuilder line = new StringBuilder(name).append(' ').append(handle);
		for (Object arg : args)
			line.append(' ').append(arg);
		Log.i(TAG, line.toString());
		return handle != 0;
	}

	/** What was logged under a tag, for tests to read back. */
	public static List<String> log(String tag)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.msg);
		return lines;
	}
}
