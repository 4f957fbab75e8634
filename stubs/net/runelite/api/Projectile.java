/* Stand-in for the host: a projectile in flight. */
package net.runelite.api;

import lombok.Value;

@Value
public class Projectile
{
	int id;
}
