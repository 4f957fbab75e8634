/* Stand-in for the host: a part of a panel: drawn at the origin, as wide as the panel gives it. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	Dimension render(Graphics2D graphics);

	void setPreferredSize(Dimension size);
}
