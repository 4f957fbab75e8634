/* Stand-in for the host: a centred title of a panel; a null text is left out. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import lombok.Builder;
import lombok.Setter;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	@Builder.Default
	private final Color color = Color.WHITE;
	@Setter
	private Dimension preferredSize;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		if (text != null)
		{
			graphics.setColor(color);
			graphics.drawString(text, (preferredSize.width - metrics.stringWidth(text)) / 2, metrics.getAscent());
		}
		return new Dimension(preferredSize.width, metrics.getHeight());
	}
}
