/* Stand-in for the host: queries over a list of held items (inventory, equipment or bank). */
package standin;

import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Item;

public final class Items
{
	private Items()
	{
	}

	public static Item first(List<Item> items, Predicate<Item> filter)
	{
		return items.stream().filter(filter).findFirst().orElse(null);
	}

	/** With stacks, the quantities added up; without, the number of slots. */
	public static int count(List<Item> items, boolean stacks, int... ids)
	{
		return items.stream().filter(item -> World.matches(ids, item.getId())).mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}
}
