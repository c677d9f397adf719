// Stand-in for FMOD's audio device, which is not to be had here: it logs that it is started and stopped.
package org.fmod;

import android.util.Log;

public class FMODAudioDevice
{
	public void a()
	{
		Log.i("fmod", "start");
	}

	public void b()
	{
		Log.i("fmod", "stop");
	}
}
