/* Stand-in for the host: the client's part of loading and running a plug-in, on a world read from a file.
   Like the client, it builds an injector with the host's bindings, a child injector that binds the plug-in and
   installs it as a module, registers the plug-in on the event bus and starts it; then it runs the plug-in's loop
   cycle by cycle, drawing the overlays after each, and logs an exception thrown in a cycle and goes on.

   Usage: Launcher WORLD-FILE [CYCLES] [--png FILE]   runs the quester plug-in, printing each cycle's task and
   actions; with --png it writes the overlays, as drawn on the last cycle, to FILE. */
package standin;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.quest.SquireQuester;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.plugins.LoopedPlugin;
import net.unethicalite.client.Static;

public class Launcher
{
	private static final int MARGIN = 8;

	@Getter
	private final World world = new World();
	@Getter
	private final ConfigManager configManager = new ConfigManager();
	private final EventBus eventBus = new EventBus();
	@Getter
	private final OverlayManager overlayManager = new OverlayManager();
	private final WorldFile worldFile;
	@Getter
	private final Plugin plugin;
	@Getter
	private BufferedImage frame;
	@Getter
	private int cycle;

	@SuppressWarnings("unchecked")
	public Launcher(Class<? extends Plugin> type, WorldFile worldFile) throws Exception
	{
		this.worldFile = worldFile;
		worldFile.setUp(world, configManager);
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(world);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.requestStaticInjection(Static.class);
		});
		plugin = type.getDeclaredConstructor().newInstance();
		injector.createChildInjector(binder ->
		{
			binder.bind((Class<Plugin>) type).toInstance(plugin);
			binder.install(plugin);
		});
		// Registered before startUp here; RuneLite's plug-in manager registers a plug-in after
		// startUp returns.
		eventBus.register(plugin);
		plugin.startUp();
	}

	/** Runs one loop cycle: this cycle's world lines, the plug-in's loop, the overlays; then a game tick passes. */
	public List<String> cycle()
	{
		cycle++;
		int logged = world.getLog().size();
		worldFile.apply(cycle, world, configManager, eventBus);
		// The delay loop() returns is ignored; each cycle is one game tick, not a timed sleep.
		try
		{
			((LoopedPlugin) plugin).loop();
		}
		catch (RuntimeException e)
		{
			System.err.println("Exception in loop cycle " + cycle + ": " + e);
		}
		frame = drawOverlays();
		world.setTick(world.getTick() + 1);
		return new ArrayList<>(world.getLog().subList(logged, world.getLog().size()));
	}

	public void stop() throws Exception
	{
		plugin.shutDown();
		eventBus.unregister(plugin);
	}

	private BufferedImage drawOverlays()
	{
		BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		int y = MARGIN;
		for (Overlay overlay : overlayManager.getOverlays())
		{
			graphics.translate(MARGIN, y);
			Dimension size = overlay.render(graphics);
			graphics.translate(-MARGIN, -y);
			y += size.height + MARGIN;
		}
		graphics.dispose();
		return image;
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length == 0)
		{
			System.err.println("usage: Launcher WORLD-FILE [CYCLES] [--png FILE]");
			System.exit(2);
		}
		System.setProperty("java.awt.headless", "true");
		int cycles = args.length > 1 && !args[1].startsWith("--") ? Integer.parseInt(args[1]) : 5;
		Launcher launcher = new Launcher(SquireQuester.class, WorldFile.read(Path.of(args[0])));
		for (int i = 0; i < cycles; i++)
		{
			System.out.println("== cycle " + (launcher.getCycle() + 1));
			List<String> actions = launcher.cycle();
			System.out.println("task: " + ((SquirePlugin) launcher.getPlugin()).getManager().getCurrentTask());
			actions.forEach(action -> System.out.println("  " + action));
		}
		launcher.stop();
		for (int i = 1; i < args.length - 1; i++)
		{
			if (args[i].equals("--png"))
			{
				writePng(launcher.getFrame(), Path.of(args[i + 1]));
			}
		}
	}

	private static void writePng(BufferedImage image, Path file) throws IOException
	{
		ImageIO.write(image, "png", file.toFile());
		System.out.println("overlays written to " + file);
	}
}
