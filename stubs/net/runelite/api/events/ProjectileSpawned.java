/* Stand-in for the host: the event of a projectile fired. */
package net.runelite.api.events;

import lombok.Value;

@Value
public class ProjectileSpawned
{
	net.runelite.api.Projectile projectile;
}
