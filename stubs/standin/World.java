/* Stand-in for the host: the small game world that the plug-in reads, with the log of what it does there.
   It is the client of the stand-in (Static.getClient() serves it). Nothing in it simulates the game:
   only walking moves the player, at once, to the destination. */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

@Getter
public class World implements Client
{
	/** How far, in tiles on the player's plane, the player reaches to interact. */
	public static final int REACH = 10;

	private final Player player = new Player("Player", new WorldPoint(3222, 3218, 0));
	private final List<Player> players = new ArrayList<>();
	private final Map<Integer, Integer> varps = new HashMap<>();
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> objects = new ArrayList<>();
	private final List<TileItem> groundItems = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> equipment = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	/** The open interfaces and running states: bank, shop, production, trade-first, trade-second, dialog-continue,
	 * dialog-input, autocasting, home-teleport-cooldown. */
	private final Set<String> states = new HashSet<>();
	private final List<String> dialogOptions = new ArrayList<>();
	private final Map<String, Widget> widgets = new HashMap<>();
	private final List<String> log = new ArrayList<>();
	@Setter
	private int tick;

	public static World get()
	{
		return (World) Static.getClient();
	}

	public void log(String action)
	{
		log.add(action);
	}

	public boolean is(String state)
	{
		return states.contains(state);
	}

	public void walkTo(WorldPoint destination)
	{
		log("walk " + destination.getX() + " " + destination.getY() + " " + destination.getPlane());
		player.setWorldLocation(destination);
	}

	public boolean canReach(Locatable target)
	{
		return player.getWorldLocation().distanceTo(target.getWorldLocation()) <= REACH;
	}

	public <T extends Locatable> T nearest(List<T> things, Predicate<? super T> filter)
	{
		T best = null;
		for (T thing : things)
		{
			if (filter.test(thing) && (best == null || distance(thing) < distance(best)))
			{
				best = thing;
			}
		}
		return best;
	}

	private int distance(Locatable thing)
	{
		return player.getWorldLocation().distanceTo(thing.getWorldLocation());
	}

	public static boolean matches(int[] ids, int id)
	{
		for (int candidate : ids)
		{
			if (candidate == id)
			{
				return true;
			}
		}
		return false;
	}

	/** Names match by equality, so a null name matches nothing. */
	public static boolean matches(String[] names, String name)
	{
		for (String candidate : names)
		{
			if (candidate != null && candidate.equals(name))
			{
				return true;
			}
		}
		return false;
	}

	public Widget widget(String key)
	{
		return widgets.get(key);
	}

	@Override
	public int getVarbitValue(int varbit)
	{
		// In this stub, varbits are kept apart from varps, so a varp setting changes no varbit,
		// and an unset varbit reads 0. In RuneLite, a varbit is read from a bit range of a varp.
		return varbits.getOrDefault(varbit, 0);
	}

	@Override
	public Widget getWidget(WidgetInfo info)
	{
		return getWidget(info.getId());
	}

	@Override
	public Widget getWidget(int packedId)
	{
		return widget((packedId >>> 16) + ":" + (packedId & 0xFFFF));
	}
}
