package gg.normetro.quest;

import gg.normetro.client.plugins.SquirePlugin;

import java.util.List;

import standin.Launcher;
import standin.WorldFile;

/** The quester plug-in loaded by the stand-in launcher on a world, with the actions of its last cycle. */
public final class QuesterRun {
    public final Launcher launcher;
    /**
     * Replaced, not appended to, by each cycle.
     */
    public List<String> actions;

    private QuesterRun(String... worldLines) throws Exception {
        launcher = new Launcher(SquireQuester.class, WorldFile.parse(String.join("\n", worldLines)));
    }

    /** Starts the plug-in on the world and runs one cycle. */
    public static QuesterRun start(String... worldLines) throws Exception {
        QuesterRun run = new QuesterRun(worldLines);
        run.cycle();
        return run;
    }

    /** One cycle with the given quest chosen, on a world where Tutorial Island is done. */
    public static QuesterRun quest(String quest, String... worldLines) throws Exception {
        QuesterRun run = new QuesterRun(worldLines);
        // Set before the first cycle so that Tutorial Island counts as done and the chosen quest
        // can act.
        run.launcher.getWorld().getVarps().put(281, 1000);
        run.launcher.getConfigManager().setConfiguration("squirequester", "quest", quest);
        run.cycle();
        return run;
    }

    public List<String> cycle() {
        actions = launcher.cycle();
        return actions;
    }

    public String task() {
        return ((SquirePlugin) launcher.getPlugin()).getManager().getCurrentTask();
    }
}
