// Stand-in for the social SDK's request listener.
package com.a.a;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public interface d
{
	void onComplete(String response, Object state);
	void onFacebookError(l e, Object state);
	void onFileNotFoundException(FileNotFoundException e, Object state);
	void onIOException(IOException e, Object state);
	void onMalformedURLException(MalformedURLException e, Object state);
}
