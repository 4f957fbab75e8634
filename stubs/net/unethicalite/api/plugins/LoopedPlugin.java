/* Stand-in for the host: a plug-in whose loop() the host runs, cycle by cycle. */
package net.unethicalite.api.plugins;

import net.runelite.client.plugins.Plugin;

public abstract class LoopedPlugin extends Plugin
{
	/** One cycle of the plug-in's work; the delay it asks for before the next. */
	public abstract int loop();
}
