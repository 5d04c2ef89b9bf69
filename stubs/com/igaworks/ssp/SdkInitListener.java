// Stand-in for the AdPopcorn SSP SDK (reward video), which is not served.
package com.igaworks.ssp;

public interface SdkInitListener {
	void onInitializationFinished();
}
