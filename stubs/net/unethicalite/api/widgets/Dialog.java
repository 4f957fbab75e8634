/* Stand-in for the host: the dialog of the stand-in world: open to continue, showing options, or asking for an amount.
   Its calls are logged; they do not move the dialog on. */
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.stream.Collectors;
import net.runelite.api.DialogOption;
import standin.World;

public class Dialog
{
	public static boolean isOpen()
	{
		return canContinue() || isViewingOptions() || isEnterInputOpen();
	}

	public static boolean canContinue()
	{
		return World.get().is("dialog-continue");
	}

	public static boolean isViewingOptions()
	{
		return !World.get().getDialogOptions().isEmpty();
	}

	public static boolean isEnterInputOpen()
	{
		return World.get().is("dialog-input");
	}

	public static boolean hasOption(String option)
	{
		return World.get().getDialogOptions().contains(option);
	}

	public static void continueSpace()
	{
		World.get().log("dialog continue");
	}

	public static void chooseOption(int index)
	{
		World.get().log("dialog option " + index);
	}

	public static void chooseOption(String... options)
	{
		World.get().log("dialog option " + Arrays.toString(options));
	}

	public static void enterAmount(int amount)
	{
		World.get().log("dialog amount " + amount);
	}

	public static void invokeDialog(DialogOption... path)
	{
		World.get().log("dialog path " + Arrays.stream(path).map(String::valueOf).collect(Collectors.joining(" ")));
	}
}
