/* Stand-in for the host: a world written as plain text, one setting a line ('#' starts a comment line).
   A line behind "at N" is carried out at loop cycle N instead: a setting changes then, or an event is posted.

   player X Y [PLANE]                  the local player's tile          animation ID   the player's animation
   other-player "NAME" X Y [PLANE]     another player
   varp ID VALUE                       varbit ID VALUE
   npc ID "NAME" X Y [PLANE] [actions=A,B] [dead] [interacting]    (interacting: with the local player)
   object ID "NAME" X Y [PLANE] [actions=A,B]
   ground-item ID "NAME" X Y [PLANE]
   inventory|equipment|bank ID "NAME" [N | xN]       N items a slot each, or one stack of N
   dialog continue | dialog input | dialog options "A" "B" ... | dialog closed
   open|close bank|shop|production|trade-first|trade-second|autocasting|home-teleport-cooldown
   widget GROUP CHILD [INDEX] "TEXT"
   config GROUP KEY VALUE
   events, behind "at N" only:
   chat "MESSAGE" | widget-loaded GROUP | graphics-object ID X Y | projectile ID | menu-action "OPTION"
   config-button GROUP KEY */
package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.api.events.MenuActionProcessed;

public class WorldFile
{
	private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");

	private final List<List<String>> setup = new ArrayList<>();
	private final List<List<String>> timed = new ArrayList<>();

	public static WorldFile read(Path path) throws IOException
	{
		return parse(Files.readString(path));
	}

	public static WorldFile parse(String text)
	{
		WorldFile file = new WorldFile();
		for (String line : text.split("\n"))
		{
			List<String> words = new ArrayList<>();
			Matcher matcher = WORD.matcher(line);
			while (matcher.find())
			{
				words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
			}
			if (!words.isEmpty() && !words.get(0).startsWith("#"))
			{
				(words.get(0).equals("at") ? file.timed : file.setup).add(words);
			}
		}
		return file;
	}

	/** Sets the world and the stored config up, before the plug-in starts. */
	public void setUp(World world, ConfigManager config)
	{
		setup.forEach(words -> apply(words, world, config, null));
	}

	/** Carries out the lines behind "at" the given cycle. */
	public void apply(int cycle, World world, ConfigManager config, EventBus eventBus)
	{
		for (List<String> words : timed)
		{
			if (Integer.parseInt(words.get(1)) == cycle)
			{
				apply(words.subList(2, words.size()), world, config, eventBus);
			}
		}
	}

	private static void apply(List<String> w, World world, ConfigManager config, EventBus eventBus)
	{
		switch (w.get(0))
		{
			case "player":
				world.getPlayer().setWorldLocation(point(w, 1));
				break;
			case "animation":
				world.getPlayer().setAnimation(number(w, 1));
				break;
			case "other-player":
				world.getPlayers().add(new Player(w.get(1), point(w, 2)));
				break;
			case "varp":
				world.getVarps().put(number(w, 1), number(w, 2));
				break;
			case "varbit":
				world.getVarbits().put(number(w, 1), number(w, 2));
				break;
			case "npc":
				NPC npc = new NPC(number(w, 1), w.get(2), point(w, 3), actions(w));
				npc.setDead(w.contains("dead"));
				npc.setInteracting(w.contains("interacting") ? world.getPlayer() : null);
				world.getNpcs().add(npc);
				break;
			case "object":
				world.getObjects().add(new TileObject(number(w, 1), w.get(2), point(w, 3), actions(w)));
				break;
			case "ground-item":
				world.getGroundItems().add(new TileItem(number(w, 1), w.get(2), point(w, 3)));
				break;
			case "inventory":
				addItems(world.getInventory(), w);
				break;
			case "equipment":
				addItems(world.getEquipment(), w);
				break;
			case "bank":
				addItems(world.getBank(), w);
				break;
			case "dialog":
				world.getStates().removeAll(List.of("dialog-continue", "dialog-input"));
				world.getDialogOptions().clear();
				if (w.get(1).equals("options"))
				{
					world.getDialogOptions().addAll(w.subList(2, w.size()));
				}
				else if (!w.get(1).equals("closed"))
				{
					world.getStates().add("dialog-" + w.get(1));
				}
				break;
			case "open":
				world.getStates().add(w.get(1));
				break;
			case "close":
				world.getStates().remove(w.get(1));
				break;
			case "widget":
				String key = String.join(":", w.subList(1, w.size() - 1));
				world.getWidgets().put(key, new Widget(number(w, 1) << 16 | number(w, 2), w.get(w.size() - 1)));
				break;
			case "config":
				config.setConfiguration(w.get(1), w.get(2), w.get(3));
				break;
			default:
				post(w, eventBus);
		}
	}

	private static void post(List<String> w, EventBus eventBus)
	{
		if (eventBus == null)
		{
			throw new IllegalArgumentException("not a world setting (events go behind \"at N\"): " + w);
		}
		switch (w.get(0))
		{
			case "chat":
				eventBus.post(new ChatMessage(w.get(1)));
				break;
			case "widget-loaded":
				eventBus.post(new WidgetLoaded(number(w, 1)));
				break;
			case "graphics-object":
				WorldPoint tile = new WorldPoint(number(w, 2), number(w, 3), 0);
				eventBus.post(new GraphicsObjectCreated(new GraphicsObject(number(w, 1), LocalPoint.fromWorld(tile))));
				break;
			case "projectile":
				eventBus.post(new ProjectileSpawned(new Projectile(number(w, 1))));
				break;
			case "menu-action":
				eventBus.post(new MenuActionProcessed(w.get(1)));
				break;
			case "config-button":
				eventBus.post(new ConfigButtonClicked(w.get(1), w.get(2)));
				break;
			default:
				throw new IllegalArgumentException("unknown world line: " + w);
		}
	}

	private static int number(List<String> w, int index)
	{
		return Integer.parseInt(w.get(index));
	}

	private static WorldPoint point(List<String> w, int index)
	{
		boolean plane = w.size() > index + 2 && w.get(index + 2).matches("\\d+");
		return new WorldPoint(number(w, index), number(w, index + 1), plane ? number(w, index + 2) : 0);
	}

	private static List<String> actions(List<String> w)
	{
		return w.stream().filter(word -> word.startsWith("actions=")).findFirst()
			.map(word -> Arrays.asList(word.substring("actions=".length()).split(","))).orElse(List.of());
	}

	private static void addItems(List<Item> items, List<String> w)
	{
		String amount = w.size() > 3 ? w.get(3) : "1";
		if (amount.startsWith("x"))
		{
			items.add(new Item(number(w, 1), w.get(2), Integer.parseInt(amount.substring(1))));
			return;
		}
		for (int slot = 0; slot < Integer.parseInt(amount); slot++)
		{
			items.add(new Item(number(w, 1), w.get(2), 1));
		}
	}
}
