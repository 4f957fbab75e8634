/* Stand-in for the host: a line of a panel: text on the left, text on the right; a null text is left out. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import lombok.Builder;
import lombok.Setter;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;
	@Setter
	private Dimension preferredSize;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		// Always white and unwrapped; RuneLite's line takes colours and wraps long text.
		graphics.setColor(Color.WHITE);
		if (left != null)
		{
			graphics.drawString(left, 0, metrics.getAscent());
		}
		if (right != null)
		{
			graphics.drawString(right, preferredSize.width - metrics.stringWidth(right), metrics.getAscent());
		}
		return new Dimension(preferredSize.width, metrics.getHeight());
	}
}
