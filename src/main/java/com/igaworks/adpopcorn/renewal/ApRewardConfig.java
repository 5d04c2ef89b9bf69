/*
 * Three mutable statics shared by the whole process; they stay false, 0 and false until some code
 * assigns them.
 */
package com.igaworks.adpopcorn.renewal;

/** Switches the plugin/media integrations set (AdpopcornExtension.setFromPluginAPI). */
public class ApRewardConfig {
	public static boolean alwaysShowSplash = false;
	public static int mediaMode = 0;
	public static boolean passParticipatedEvent = false;
}
