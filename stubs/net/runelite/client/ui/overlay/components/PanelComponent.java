/* Stand-in for the host: a panel that draws its children one under another on a dark background. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

public class PanelComponent implements LayoutableRenderableEntity
{
	private static final int GAP = 4;

	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	@Setter
	private Dimension preferredSize = new Dimension(129, 0);

	/**
	 * Stacks children only vertically with a fixed gap; RuneLite's panel also supports horizontal
	 * orientation, wrapping and a settable border.
	 */
	@Override
	public Dimension render(Graphics2D graphics)
	{
		int width = preferredSize.width;
		int height = GAP + children.size() * (graphics.getFontMetrics().getHeight() + GAP);
		graphics.setColor(new Color(70, 61, 50, 156));
		graphics.fillRect(0, 0, width, Math.max(height, preferredSize.height));
		int y = GAP;
		for (LayoutableRenderableEntity child : children)
		{
			child.setPreferredSize(new Dimension(width - 2 * GAP, 0));
			graphics.translate(GAP, y);
			int childHeight = child.render(graphics).height;
			graphics.translate(-GAP, -y);
			y += childHeight + GAP;
		}
		return new Dimension(width, Math.max(y, preferredSize.height));
	}
}
