/* Stand-in for the host: where an overlay is drawn. */
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	TOP_LEFT
}
