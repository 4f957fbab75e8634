/* Stand-in for the host: the base of a plug-in. It is installed as a Guice module in the plug-in's child injector;
   the host calls startUp() and shutDown(). */
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp() throws Exception
	{
	}

	public void shutDown() throws Exception
	{
	}
}
