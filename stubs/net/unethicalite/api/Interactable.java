/* Stand-in for the host: something the player can act on. */
package net.unethicalite.api;

public interface Interactable
{
	void interact(String action);
}
