// Stand-in for the social SDK's dialog listener.
package com.a.a;

import android.os.Bundle;

public interface h
{
	void onCancel();
	void onComplete(Bundle values);
	void onError(e error);
	void onFacebookError(l error);
}
