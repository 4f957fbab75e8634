/*
 * Drives a character through one quest as a task, and only when the config's selected quest is
 * PRINCE_ALI_RESCUE. Each run() call reads the quest's progress varp, switches on that value, and
 * calls a few helpers. Each helper checks the inventory, the bank, dialogs or nearby entities,
 * then issues at most a few actions: walk, interact, withdraw, buy or advance a dialog, returning
 * early so that later calls pick up where it stopped. The stage-0 helpers form a chain in which
 * each one acts only once the item produced by an earlier helper is held. The static
 * stringConstants table supplies every action name, entity name and log line the helpers use, and
 * is filled once when the class loads.
 */
package app.decode;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

/**
 * run() returns true when it handled a listed progress stage and false otherwise, so its caller
 * can tell whether this task did anything on that call.
 */
@TaskDesc(name = "Completing Prince Ali Rescue", register = true)
public class PrinceAliRescueTask extends Task {
    /**
     * Read only through isActive() in talkToNpcAtDoor, where it decides which object interactions
     * are tried.
     */
    private final SquireQuester quester;
    /**
     * Consulted only to check whether the selected quest is this one.
     */
    private final SquireQuesterConfig config;

    /**
     * Guice supplies both collaborators; the constructor just stores them.
     */
    @Inject
    public PrinceAliRescueTask(
        final SquireQuesterConfig config,
        final SquireQuester quester) {
        this.config = config;
        this.quester = quester;
    }

    /**
     * Returns false when another quest is selected, while one of four animation ids plays, when
     * progress is 110 or more, or when progress is not a listed stage. Example: progress 31 runs
     * talkIfHasItem and returns true; progress 60 hits default and returns false.
     */
    public boolean run() {
        if (!config.quest().equals(Quest.PRINCE_ALI_RESCUE)) {
            return false;
        }

        // Read once per call, so every branch below sees the same value even if the varp changes
        // during the call.
        int questProgress = getQuestProgress();
        // While the local player shows animation 625, 624, 899 or 733, no new interaction is
        // issued and the method reports false.
        if (Players.getLocal().getAnimation() != 625
                && Players.getLocal().getAnimation() != 624
                && Players.getLocal().getAnimation() != 899
                && Players.getLocal().getAnimation() != 733) {

            // Values of 110 and above end the task's work. Unlisted values below that fall to
            // default instead.
            if (questProgress >= 110)
                return false;

            // Logs the raw progress value on every handled call.
            System.out.println("" + questProgress);

            switch (questProgress) {
                // Stage 0 first runs the item-gathering chain and pauses briefly.
                // interactNpcOrContinue then only proceeds once lacksRequiredItem finds nothing
                // missing.
                case 0:
                    runSubtasks();
                    sleep(1);
                    interactNpcOrContinue();
                    break;
                case 10:
                    talkToNpcLong();
                    break;
                // All seven helpers run in this order within one call. Each has its own inventory
                // guard, so several may act in the same call when their guards pass.
                case 20:
                    talkToNpcChat();
                    talkAndUseItem();
                    combineItems();
                    talkWithNpcDialog();
                    talkToNpcQuest();
                    talkToNpcHoldingItem();
                    talkToNpcPhase();
                    break;
                // Stages 30 and 31 share the same handler.
                case 30:
                    talkIfHasItem();
                    break;
                case 31:
                    talkIfHasItem();
                    break;
                // Stage 40 only uses item 954 on NPC 11578.
                case 40:
                    useItemOnNpc();
                    break;
                // The two stage-50 helpers test the reachability of NPC 11579 in opposite
                // directions. useItemToReachNpc works while it is unreachable, and talkToGuide
                // works once it is reachable.
                case 50:
                    useItemToReachNpc();
                    talkToGuide();
                    break;
                case 100:
                    talkToNpcSequence();
                    break;
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Calls twelve helpers in a fixed order. Each returns unless its input item is held and its
     * own product is missing. For example, makeBallsOfWool needs 1761 and stops at three 1759;
     * interactObjectWithNpcDialog needs three 1759 and stops at 1951. The later links continue the
     * same way up to buyBeers, which needs 1013 and stops at three 1917.
     */
    private void runSubtasks() {
        makeSoftClay();
        makeBallsOfWool();
        interactObjectWithNpcDialog();
        interactObjectChecks();
        handleInventoryItem();
        pickUpItems();
        withdrawItem();
        handleBankAndUse();
        handleItemUse();
        buyFromShop();
        useItemOnObject();
        buyBeers();
    }

    /**
     * Works only while 1761 is missing. With an item whose name contains constant 71, it gets 434
     * from object 11362. It then gets 1925 from the bank, turns it into 1929 at object 879, and
     * finally uses 1929 on 434. Without that item, it withdraws one by name from the bank.
     */
    private void makeSoftClay() {
        if (!lacksItem(1761)) return;

        if (lacksItem(1761)) {
            // Chooses the branch by a substring match on the inventory item name, not by id.
            if (Inventory.contains(item -> item.getName().contains(stringConstants[71]))) {
                if (lacksItem(434)) {
                    TileObject object = TileObjects.getNearest(11362);
                    if (object != null && Reachable.isInteractable(object)) {
                        // Animation 624 means the previous interaction is still under way, so no
                        // second click is sent.
                        if (Players.getLocal().getAnimation() == 624) return;

                        object.interact(stringConstants[62]);
                        // A pause after the click gives the interaction time to start before the
                        // next check.
                        sleep(3);
                    } else {
                        // Reached when the object is absent or not interactable; walks toward a
                        // fixed point near it.
                        Walker.walkTo(new WorldPoint(3179, 3368, 0));
                    }
                    // Ends the call so the later steps are only reached once 434 is held.
                    return;
                }

                if (!lacksItem(434)) {
                    if (lacksItem(1925) && lacksItem(1929)) {
                        // The bank is opened in one call and used in a later one;
                        // interactBankObject either walks or clicks the booth.
                        if (!Bank.isOpen()) {
                            interactBankObject();
                            return;
                        }

                        if (Bank.contains(1925)) {
                            Bank.withdraw(1925, 1, Bank.WithdrawMode.ITEM);
                            return;
                        }
                        // Logged when the bank has no 1925; control then falls through to the
                        // later checks in this same call.
                        System.out.println(stringConstants[63]);
                    }

                    // Needs 1925 already in the inventory, normally withdrawn by an earlier call.
                    if (lacksItem(1929) && !lacksItem(1925)) {
                        TileObject object = TileObjects.getNearest(879);
                        if (object != null && Reachable.isInteractable(object)) {
                            Inventory.getFirst(1925).useOn(object);
                        } else {
                            Walker.walkTo(new WorldPoint(3221, 3213, 0));
                        }
                        return;
                    }
                }
            } else {
                if (!Bank.isOpen()) {
                    interactBankObject();
                    return;
                }

                // The bank is checked with constant 70 but the withdrawal matches constant 69, so
                // both substrings decide what is taken.
                if (Bank.contains(item -> item.getName().contains(stringConstants[70]))) {
                    Bank.withdraw(item -> item.getName().contains(stringConstants[69]), 1, Bank.WithdrawMode.ITEM);
                    return;
                }
                System.out.println(stringConstants[64]);
            }

            // Reached when 1929 is held and 1925 is not. Example: holding 434 and 1929 but no 1925
            // skips both checks above and lands here, using 1929 on 434.
            if (!lacksItem(1929) && lacksItem(1925)) {
                System.out.println(stringConstants[65]);
                Item first = Inventory.getFirst(1929);
                first.useOn(Inventory.getFirst(434));
                // Waits for up to 5 units while 434 is still in the inventory, so the call returns
                // early once it is consumed.
                sleepWhile(5, () -> Inventory.contains(434));
            }
        }
    }

    /**
     * Needs 1761 and works until three 1759 are held, counted without stacking. It first gets 1735
     * from the bank, then interacts with a named NPC until 1737 plus 1759 reaches three. It then
     * runs a production interface at a named object.
     */
    private void makeBallsOfWool() {
        if (lacksItem(1761)) return;
        if (!lacksItemCount(1759, 3, false)) return;

        System.out.println(stringConstants[54]);

        if (lacksItem(1735)) {
            if (!Bank.isOpen()) {
                interactBankObject();
                return;
            }

            if (Bank.contains(1735)) {
                Bank.withdraw(1735, 1, Bank.WithdrawMode.ITEM);
                return;
            }
            System.out.println(stringConstants[55]);
        }

        // countSupplies counts both ids, so NPC interactions stop once the sum reaches three,
        // whatever the split between them.
        if (!lacksItem(1735) && countSupplies() < 3) {
            NPC npc = NPCs.getNearest(n -> n.getName().equals(stringConstants[72])
                    && n.hasAction(stringConstants[73]));
            // The NPC must match constant 72 by name and offer action 73. Id 731 is skipped even
            // when it matches.
            if (npc != null && Reachable.isInteractable(npc) && npc.getId() != 731) {
                npc.interact(stringConstants[56]);
                return;
            }
            // Reached when no suitable NPC is interactable; it also runs right after the bank
            // block if the bank had no 1735.
            Walker.walkTo(new WorldPoint(3200, 3264, 0));
        }

        // Only an exact sum of three enters. Example: two 1737 plus one 1759 enters; four in total
        // matches neither this nor the branch above, so nothing happens.
        if (countSupplies() == 3) {
            if (Inventory.contains(1737)) {
                // Any pending continue prompt is cleared first.
                if (Dialog.canContinue()) {
                    Dialog.continueSpace();
                }
                // Any animation other than -1 means the player is busy, so the call stops here.
                if (Players.getLocal().getAnimation() != -1) return;

                TileObject object = TileObjects.getNearest(stringConstants[57]);
                if (object != null && Reachable.isInteractable(object)) {
                    // The object is clicked only when the production interface is closed. The
                    // option is chosen on every call, which also covers the call where the
                    // interface is already open.
                    if (!Production.isOpen()) {
                        object.interact(stringConstants[58]);
                    }
                    Production.chooseOption(stringConstants[59]);
                    return;
                }
                // This point is on plane 1, unlike most other targets.
                Walker.walkTo(new WorldPoint(3210, 3214, 1));
            }
        }
    }

    /**
     * Needs 1013 and stops once three or more 1917 are held. An open dialog is always advanced
     * first, entering 1 if an amount prompt is up. Otherwise it clicks NPC 1312 or walks toward a
     * fixed point.
     */
    private void buyBeers() {
        if (lacksItem(1013)) return;
        if (Inventory.contains(1917) && Inventory.getCount(false, 1917) >= 3) return;

        NPC npc = NPCs.getNearest(1312);
        // The dialog check comes before the reachability check, so a conversation keeps advancing
        // even if the NPC has moved out of reach.
        if (Dialog.isOpen()) {
            if (Dialog.isEnterInputOpen()) {
                Dialog.enterAmount(1);
            }
            Dialog.invokeDialog(
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
            );
            return;
        }
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(stringConstants[22]);
        } else {
            Walker.walkTo(new WorldPoint(3224, 3398, 0));
        }
    }

    /**
     * Clicks nothing when NPC 11578 is missing or unreachable; it walks instead.
     */
    private void useItemOnNpc() {
        NPC npc = NPCs.getNearest(11578);
        if (npc != null && Reachable.isInteractable(npc)) {
            Inventory.getFirst(954).useOn(npc);
        } else {
            Walker.walkTo(new WorldPoint(3126, 3244, 0));
        }
    }

    /**
     * Does nothing while NPC 11579 is interactable. Otherwise it uses 2418 on object 77 when that
     * object is interactable. It walks to the object when it is visible but unreachable, and to a
     * fixed point when it is absent.
     */
    private void useItemToReachNpc() {
        if (Reachable.isInteractable(NPCs.getNearest(11579))) {
            return;
        } else {
            TileObject object = TileObjects.getNearest(77);
            if (object != null && Reachable.isInteractable(object)) {
                Inventory.getFirst(2418).useOn(object);
            } else if (object != null) {
                Walker.walkTo(object.getWorldLocation());
            } else {
                Walker.walkTo(new WorldPoint(3126, 3244, 0));
            }
        }
    }

    /**
     * Gated by lacksRequiredItem, so this talk with NPC 4285 only starts once every gathered item
     * and at least 100 of 995 are held. The dialog is handled before any new click.
     */
    private void interactNpcOrContinue() {
        if (lacksRequiredItem()) return;

        NPC npc = NPCs.getNearest(4285);
        if (Dialog.isOpen()) {
            if (Dialog.isEnterInputOpen()) {
                Dialog.enterAmount(1);
            }
            Dialog.invokeDialog(
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.CHAT_OPTION_ONE

            );
        } else if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(stringConstants[11]);
        } else {
            Walker.walkTo(new WorldPoint(3299, 3163, 0));
        }
    }

    /**
     * Acts only while itemId is not held. Three cases follow: no object with that name means log
     * and walk to position; an interactable object receives the action; a visible but unreachable
     * object is walked to.
     */
    public void useOrInteractObject(int itemId, WorldPoint position, String objectName, String action) {
        if (!Inventory.contains(itemId)) {
            if (TileObjects.getNearest(objectName) == null) {
                System.out.println(stringConstants[68]);
                Walker.walkTo(position);
            } else if (Reachable.isInteractable(TileObjects.getNearest(objectName))) {
                TileObjects.getNearest(objectName).interact(action);
            } else {
                Movement.walkTo(TileObjects.getNearest(objectName).getWorldLocation());
            }
        }
    }

    /**
     * Skips when 2349 is held, and logs then skips when 2423 is held. Otherwise it runs the long
     * scripted talk with NPC 4274.
     */
    private void talkToNpcPhase() {
        if (Inventory.contains(2349)) return;
        if (Inventory.contains(2423)) {
            System.out.println(stringConstants[2]);
            return;
        }

        talkToNpc(4274, new WorldPoint(3110, 3261, 0),
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE
        );
    }

    /**
     * Needs 1933 and stops once 954 is held. An open shop buys one 954, and the NPC is still
     * clicked in the same call.
     */
    private void buyFromShop() {
        if (lacksItem(1933)) return;
        if (Inventory.contains(954)) return;

        NPC npc = NPCs.getNearest(4280);
        if (Shop.isOpen()) {
            Shop.buyOne(954);
        }
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(stringConstants[23]);
        } else {
            Walker.walkTo(new WorldPoint(3098, 3258, 0));
        }
    }

    /**
     * Needs 592 and stops once 1929 is held. It follows the same bank-then-object-879 steps as
     * makeSoftClay to turn 1925 into 1929.
     */
    private void handleBankAndUse() {
        if (lacksItem(592)) return;
        if ((Inventory.getCount(true, 995) < 100) && lacksItem(592))
            return;
        if (!lacksItem(1929)) return;

        System.out.println(stringConstants[39]);

        // Only enters when neither 1925 nor 1929 is held. A bank without 1925 is logged, and the
        // method moves on to the next check.
        if (lacksItem(1925) && lacksItem(1929)) {
            if (!Bank.isOpen()) {
                interactBankObject();
                return;
            }

            if (Bank.contains(1925)) {
                Bank.withdraw(1925, 1, Bank.WithdrawMode.ITEM);
                return;
            } else {
                System.out.println(stringConstants[40]);
            }
        }

        if (lacksItem(1929) && (!lacksItem(1925))) {
            TileObject object = TileObjects.getNearest(879);
            if (object != null && Reachable.isInteractable(object)) {
                Inventory.getFirst(1925).useOn(object);
            } else {
                Walker.walkTo(new WorldPoint(3221, 3213, 0));
            }
        }
    }

    /**
     * Needs 592, 1761 and 1929, and stops once 1933 is held. It picks up the ground item named by
     * constant 26 while 1931 is missing, then hands off to talkToNpcAtDoor.
     */
    private void handleItemUse() {
        if (lacksItem(592)) return;
        // Together with the next line, this requires both 1761 and 1929. Example: 1761 held but no
        // 1929 returns here; no 1761 returns on the next line.
        if (lacksItem(1929) && !lacksItem(1761)) return;
        if (lacksItem(1761)) return;
        if (!lacksItem(1933)) return;

        System.out.println(stringConstants[25]);

        if (lacksItem(1931)) {
            TileItem groundItem = TileItems.getNearest(stringConstants[26]);
            if (groundItem != null && Reachable.isInteractable(groundItem)) {
                groundItem.interact(stringConstants[27]);
            } else {
                Walker.walkTo(new WorldPoint(3207, 3214, 0));
            }
        } else {
            talkToNpcAtDoor();
        }
    }

    /**
     * Needs 2349 and stops once 995 reaches 5000, counted with stacks. It opens the bank, then
     * withdraws exactly 5000 only when the bank holds at least that many; otherwise it logs.
     */
    private void withdrawItem() {
        if (lacksItem(2349)) return;
        if (!lacksItem(995) && Inventory.getCount(true, 995) >= 5000)
            return;
        if (!Bank.isOpen()) {
            interactBankObject();
            return;
        }

        System.out.println(stringConstants[41]);

        if (Bank.contains(995) && Bank.getCount(true, 995) >= 5000) {
            Bank.withdraw(995, 5000, Bank.WithdrawMode.ITEM);
        } else {
            System.out.println(stringConstants[42]);
        }
    }

    /**
     * Needs 2349 and stops once 592 is held. Priority runs as follows: take a visible ground 592;
     * with 590 held, act on ground 1511; otherwise withdraw 590 from the bank.
     */
    private void pickUpItems() {
        if (lacksItem(2349)) return;
        if (!lacksItem(592)) return;

        System.out.println(stringConstants[43]);

        TileItem groundItem = TileItems.getNearest(592);
        TileItem logs = TileItems.getNearest(1511);
        TileObject object = TileObjects.getNearest(26185);

        if (groundItem != null) {
            groundItem.interact(stringConstants[44]);
            return;
        }

        // While object 26185 is present, the call logs and pauses. It is also treated as a reason
        // to walk away below.
        if (object != null) {
            System.out.println(stringConstants[45]);
            sleep(5);
        }

        if (Inventory.contains(590)) {
            // Any of three conditions sends the player to the plane-2 point instead of acting on
            // 1511: no reachable 1511, or object 26185 nearby.
            if (logs == null || !Reachable.isInteractable(logs) || object != null) {
                Walker.walkTo(new WorldPoint(3205, 3225, 2));
                return;
            } else {
                logs.interact(stringConstants[46]);
                return;
            }
        }

        if (!Bank.isOpen()) {
            interactBankObject();
            return;
        }
        if (Bank.contains(590)) {
            Bank.withdraw(590, 1, Bank.WithdrawMode.ITEM);
        } else {
            System.out.println(stringConstants[47]);
        }

    }

    /**
     * Needs two 1957 and stops once 2349 is held. With an item named by constant 76, it gets 436
     * from object 11161, then 438 from object 11360, then uses its items on object 24009. Without
     * that item, it withdraws one by name.
     */
    private void handleInventoryItem() {
        if (lacksItemCount(1957, 2, false)) return;
        if (!lacksItem(2349)) return;

        System.out.println(stringConstants[48]);
        if (lacksItem(2349)) {
            if (Inventory.contains(item -> item.getName().contains(stringConstants[76]))) {
                if (lacksItem(436)) {
                    TileObject object = TileObjects.getNearest(11161);
                    if (object == null || Reachable.isInteractable(object) == false) {
                        Walker.walkTo(new WorldPoint(3227, 3147, 0));
                        return;
                    }

                    // Same guard as in makeSoftClay: no new click while animation 624 plays.
                    if (Players.getLocal().getAnimation() == 624) return;

                    object.interact(stringConstants[49]);
                    sleep(3);
                    return;

                }

                if (lacksItem(438)) {
                    TileObject object = TileObjects.getNearest(11360);
                    if (object == null || Reachable.isInteractable(object) == false) {
                        Walker.walkTo(new WorldPoint(3227, 3147, 0));
                        return;
                    }

                    object.interact(stringConstants[50]);
                    sleep(3);
                    return;
                }

                // Reached only with both 438 and 436 held, since each missing one returns above.
                if ((!lacksItem(438)) && (!lacksItem(436))) {
                    TileObject object = TileObjects.getNearest(24009);
                    if (object == null || Reachable.isInteractable(object) == false) {
                        Walker.walkTo(new WorldPoint(3226, 3254, 0));
                        return;
                    }

                    // 1925 is used first when held, then 436 is used on the same object within one
                    // call.
                    if (Inventory.contains(1925)) {
                        Inventory.getFirst(1925).useOn(object);
                    }
                    Inventory.getFirst(436).useOn(object);
                }
                return;
            }

            if (!Bank.isOpen()) {
                interactBankObject();
                return;
            }

            // As in makeSoftClay, the bank is checked with one constant (75) and the withdrawal
            // matches another (74).
            if (Bank.contains(item -> item.getName().contains(stringConstants[75]))) {
                Bank.withdraw(item -> item.getName().contains(stringConstants[74]), 1, Bank.WithdrawMode.ITEM);
            } else {
                System.out.println(stringConstants[51]);
            }
        }
    }

    /**
     * Needs 1951 and works until two 1957 are held. Each call either clicks object 3366 or walks
     * toward it.
     */
    private void interactObjectChecks() {
        if (lacksItem(1951)) return;
        if (!lacksItemCount(1957, 2, false)) return;

        System.out.println(stringConstants[52]);

        if (lacksItemCount(1957, 2, false)) {
            TileObject obj = TileObjects.getNearest(3366);
            if (obj != null && Reachable.isInteractable(obj)) {
                obj.interact(stringConstants[53]);
            } else {
                Walker.walkTo(new WorldPoint(3189, 3267, 0));
                return;
            }
        }
    }

    /**
     * Needs three 1759 and works until 1951 is held. Each call either clicks object 23628 or walks
     * toward a fixed point.
     */
    private void interactObjectWithNpcDialog() {
        if (lacksItemCount(1759, 3, false)) return;
        if (!lacksItem(1951)) return;

        if (lacksItem(1951)) {
            System.out.println(stringConstants[60]);

            TileObject object = TileObjects.getNearest(23628);
            if (object != null && Reachable.isInteractable(object)) {
                object.interact(stringConstants[61]);
            } else {
                Walker.walkTo(new WorldPoint(3276, 3372, 0));
            }

        }
    }

    /**
     * Needs 954 and stops once 1013 is held. An open shop buys one 1013, and NPC 10477 is still
     * clicked or walked to in the same call.
     */
    private void useItemOnObject() {
        if (lacksItem(954)) return;
        if (Inventory.contains(1013)) return;

        NPC npc = NPCs.getNearest(10477);

        if (Shop.isOpen()) {
            Shop.buyOne(1013);
        }
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(stringConstants[24]);
        } else {
            Walker.walkTo(new WorldPoint(3206, 3415, 0));
        }
    }

    /**
     * Looks for objects named by constant 66 on one fixed plane-2 tile only. None found, or one
     * that is not interactable, means walking to a nearby tile. Exactly one interactable object
     * gets action 67. Two or more objects on that tile lead to no action at all.
     */
    private void interactBankObject() {
        if (Bank.isOpen()) {
            return;
        }
        WorldPoint bankPoint = new WorldPoint(3208, 3221, 2);
        List<TileObject> objects = TileObjects.getAt(bankPoint, stringConstants[66]);
        if (objects.isEmpty()) {
            Walker.walkTo(new WorldPoint(3208, 3218, 2));
            return;
        }

        if (objects.size() == 1) {
            if (!Reachable.isInteractable(objects.get(0))) {
                Walker.walkTo(new WorldPoint(3208, 3218, 2));
                return;
            }

            TileObject booth = objects.get(0);
            booth.interact(stringConstants[67]);
        }
    }

    /**
     * Runs three separate checks rather than an if-else chain, so more than one can act in a call.
     * Only the first check and the last one return early, and only after walking.
     */
    private void talkToNpcAtDoor() {
        // While the quester is inactive, useOrInteractObject tries to obtain 1947 using the object
        // named by constant 28.
        if (!quester.isActive()) {
            useOrInteractObject(1947, new WorldPoint(3161, 3292, 0),
                stringConstants[28],
                stringConstants[29]
            );
        }

        // With both 1931 and 1947 held, it walks when no object matches constant 30. Otherwise it
        // interacts with the nearest object matching constant 31.
        if (Inventory.contains(1931) && Inventory.contains(1947)) {
            if (TileObjects.getNearest(stringConstants[30]) == null) {
                Walker.walkTo(new WorldPoint(3164, 3306, 2));
                return;
            }

            TileObjects.getNearest(stringConstants[31]).interact(stringConstants[32]);
        }

        if (Inventory.contains(1931) && (!Inventory.contains(1947))) {
            if (TileObjects.getNearest(stringConstants[33]) != null) {
                if (!quester.isActive()) {
                    TileObjects.getNearest(stringConstants[34]).interact(stringConstants[35]
                    );
                }
            }
        }

        // Once the quester is active and 1933 is still missing, the object named by constant 37
        // receives action 38. The player walks to a plane-0 point when constant 36 finds nothing.
        if (quester.isActive()) {
            if (!Inventory.contains(1933)) {
                if (TileObjects.getNearest(stringConstants[36]) == null) {
                    Walker.walkTo(new WorldPoint(3166, 3305, 0));
                    return;
                }

                TileObjects.getNearest(stringConstants[37]).interact(
                    stringConstants[38]);
            }
        }

    }

    /**
     * Shared by every scripted conversation. Any open dialog gets the given option list, whichever
     * NPC it belongs to. With no dialog, the nearest npcId receives action 3 when interactable;
     * otherwise the method logs and walks to position.
     */
    private void talkToNpc(int npcId, WorldPoint position, DialogOption... dialogOptions) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(dialogOptions);
            return;
        }
        NPC npc = NPCs.getNearest(npcId);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(stringConstants[3]);
        } else {
            System.out.println(stringConstants[4]);
            Walker.walkTo(position);
        }
    }

    /**
     * Acts only while 2423 is held. It targets NPC 4286 at the same point used by talkToNpcLong.
     */
    private void talkToNpcHoldingItem() {
        if (!Inventory.contains(2423)) return;

        talkToNpc(4286, new WorldPoint(3288, 3180, 0),
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE
            );
    }

    /**
     * Does nothing unless NPC 11579 is interactable. This is the reverse of the guard in
     * useItemToReachNpc.
     */
    private void talkToGuide() {
        if (!Reachable.isInteractable(NPCs.getNearest(11579))) return;

        talkToNpc(11579, new WorldPoint(3123, 3241, 0),
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE
            );
    }

    /**
     * The stage-30 and stage-31 handler, which needs 2418. Its option list includes
     * PLAIN_CONTINUE_TWO prompts that the other lists lack.
     */
    private void talkIfHasItem() {
        if (!Inventory.contains(2418)) return;

        talkToNpc(11577, new WorldPoint(3126, 3244, 0),
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.CHAT_OPTION_ONE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.PLAIN_CONTINUE_TWO,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.PLAIN_CONTINUE_TWO,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE
            );
    }

    /**
     * Acts while 2419 is held and 2424 is not. It uses its own option list rather than talkToNpc,
     * and logs extra lines around clicking NPC 4284.
     */
    private void talkWithNpcDialog() {
        if (Inventory.contains(2424)) return;
        if (!Inventory.contains(2419)) return;

        System.out.println(stringConstants[5]);

        if (Dialog.isOpen()) {
            Dialog.invokeDialog(
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE_TWO,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.NPC_CONTINUE
                );
            return;
        }

        NPC npc = NPCs.getNearest(4284);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(stringConstants[6]);
        } else {
            System.out.println(stringConstants[7]);
            Walker.walkTo(new WorldPoint(3086, 3259, 0));
        }
    }

    /**
     * Needs 2349 and 2424, and skips once 2423 is held. The option list targets NPC 11578 and
     * includes QUEST entries.
     */
    private void talkToNpcQuest() {
        if (!Inventory.contains(2349)) return;
        if (!Inventory.contains(2424)) return;
        if (Inventory.contains(2423)) return;

        talkToNpc(11578, new WorldPoint(3126, 3244, 0),
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.CHAT_OPTION_ONE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.CHAT_OPTION_ONE,

            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.CHAT_OPTION_TWO,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.CHAT_OPTION_ONE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,

            DialogOption.QUEST,
            DialogOption.PLAIN_CONTINUE,
            DialogOption.CHAT_OPTION_ONE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,

            DialogOption.QUEST,
            DialogOption.PLAIN_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE

            );
    }

    /**
     * Skips once 2419 or 2421 is held. It targets NPC 4280, the same id and point used by
     * buyFromShop.
     */
    private void talkToNpcChat() {
        if (Inventory.contains(2419)) return;
        if (Inventory.contains(2421)) return;

        talkToNpc(4280, new WorldPoint(3098, 3258, 0),
            DialogOption.NPC_CONTINUE,
            DialogOption.CHAT_OPTION_ONE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.CHAT_OPTION_TWO,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.CHAT_OPTION_ONE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.QUEST,
            DialogOption.PLAIN_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE
            );
    }

    /**
     * Needs 2421 and skips when 2419 or 1765 is held. An open dialog is advanced first. Otherwise
     * it uses 1957 on NPC 4284 once the NPC is reachable, and does nothing if no 1957 is held.
     */
    private void talkAndUseItem() {

        if (Inventory.contains(2419)) return;
        if (Inventory.contains(1765)) return;

        if (!Inventory.contains(2421)) return;

        if (Dialog.isOpen()) {
            Dialog.invokeDialog(
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAIN_CONTINUE
            );
            return;
        }

        System.out.println(stringConstants[9]);

        NPC npc = NPCs.getNearest(4284);
        if (npc == null || Reachable.isInteractable(npc) == false) {
            Walker.walkTo(new WorldPoint(3086, 3259, 0));
        } else {

            if (Inventory.contains(1957)) {
                Inventory.getFirst(1957).useOn(npc);
            }
        }
    }

    /**
     * Uses 1765 on 2421 whenever both are held, with no other guard. It can therefore act in the
     * same call as the helpers before it.
     */
    private void combineItems() {
        if (Inventory.contains(1765) && Inventory.contains(2421)) {
            System.out.println(stringConstants[8]);
            Inventory.getFirst(1765).useOn(Inventory.getFirst(2421));
        }
    }

    /**
     * Example: two 1737 and one 1759 gives 3, the exact total makeBallsOfWool waits for.
     */
    private int countSupplies() {
        return Inventory.getCount(1737) + Inventory.getCount(1759);
    }

    // True when the item is NOT in the inventory.
    private boolean lacksItem(int id) {
        return !Inventory.contains(id);
    }

    // True when the item is missing or fewer than count of it are held.
    private boolean lacksItemCount(int id, int count, boolean stacks) {
        // A missing item counts as lacking for any count. Example: two held with count 3 is also
        // true.
        if (!Inventory.contains(id)) return true;
        return Inventory.getCount(stacks, id) < count;
    }

    // True while a required item is still missing.
    private boolean lacksRequiredItem() {
        // Checks in the same order as the gathering chain and stops at the first gap. The gaps for
        // 1761 and 1957 are not logged; the others are. Coins are counted with stacks and must be
        // at least 100.
        if (lacksItem(1761)) return true;
        if (lacksItemCount(1759, 3, false)) {
            System.out.println(stringConstants[12]);
            return true;
        }
        if (lacksItemCount(1957, 2, false)) return true;
        if (lacksItem(1951)) {
            System.out.println(stringConstants[13]);
            return true;
        }
        if (lacksItem(592)) {
            System.out.println(stringConstants[14]);
            return true;
        }
        if (lacksItem(1929)) {
            System.out.println(stringConstants[15]);
            return true;
        }
        if (lacksItem(1933)) {
            System.out.println(stringConstants[16]);
            return true;
        }
        if(lacksItem(2349)) {
            System.out.println(stringConstants[17]);
            return true;
        }
        if(lacksItem(1013)) {
            System.out.println(stringConstants[18]);
            return true;
        }
        if (lacksItemCount(1917, 3, false)) {
            System.out.println(stringConstants[19]);
            return true;
        }
        if(lacksItem(954)) {
            System.out.println(stringConstants[20]);
            return true;
        }
        if (Inventory.getCount(true, 995) < 100) {
            System.out.println(stringConstants[21]);
            return true;
        }
        return false;
    }

    /**
     * The varp id comes from the QuestIds entry for this quest.
     */
    private int getQuestProgress() {
        return Vars.getVarp(QuestIds.QUEST_PRINCE_ALI_RESCUE.getVarpId());
    }

    /**
     * Returns true only when NPC 11577 exists but is unreachable. In that case it also uses 2418
     * on object 77 if the object is interactable, and logs constant 0. An absent or reachable NPC
     * logs constant 1 and returns false.
     */
    private boolean tryUseItemOnObject() {
        NPC npc = NPCs.getNearest(11577);

        if (npc != null && !Reachable.isInteractable(npc)) {
            TileObject obj = TileObjects.getNearest(77);
            if (obj != null && Reachable.isInteractable(obj)) {
                Inventory.getFirst(2418).useOn(obj);
            }
            System.out.println(stringConstants[0]);
            return true;
        }

        System.out.println(stringConstants[1]);
        return false;
    }

    /**
     * Stage 100 talks to NPC 4285 only after tryUseItemOnObject returns false.
     */
    private void talkToNpcSequence() {
        if (tryUseItemOnObject()) return;

        talkToNpc(4285, new WorldPoint(3299, 3163, 0),
            DialogOption.NPC_CONTINUE,
            DialogOption.CHAT_OPTION_ONE,
            DialogOption.PLAYER_CONTINUE,
            DialogOption.NPC_CONTINUE,
            DialogOption.PLAIN_CONTINUE,
            DialogOption.CHAT_OPTION_ONE
            );
    }

    /**
     * The stage-10 handler: same option list as talkToNpcHoldingItem and the same NPC, but clicked
     * with action 10 and with no inventory guard.
     */
    private void talkToNpcLong() {
        NPC npc = NPCs.getNearest(4286);
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
            );
            return;
        }
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(stringConstants[10]);
        } else {
            Walker.walkTo(new WorldPoint(3288, 3180, 0));
        }
    }

    /**
     * Holds 77 entries, indexes 0 to 76, filled once at class load. An entry can be null when its
     * decoder hits an exception.
     */
    private static String[] stringConstants;

    static {
        // Runs at class initialization, so the table is filled before any instance method reads
        // it.
        initStringTable();
    }

    /**
     * Hashes the key's UTF-8 bytes and keeps the first 8 bytes of the digest as a DES key. It
     * Base64-decodes the input, decrypts it, and reads the result as UTF-8. Any exception is
     * printed and yields null.
     */
    private static String decryptDesKeyed(String encrypted, String key)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as decryptDesKeyed, except that the whole digest becomes the key and the
     * algorithm names passed to getInstance and SecretKeySpec are used as they stand.
     */
    private static String decryptDesString(String encrypted, String key)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each character with the key characters
     * in a repeating cycle. Example: with a 3-character key, characters 0 to 4 use key positions
     * 0, 1, 2, 0, 1.
     */
    private static String decodeXorString(String base64Input, String key)
    {
        char[] keyChars = key.toCharArray();
        base64Input = new String(Base64.getDecoder().decode(base64Input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        int keyIndex = 0;
        StringBuilder result = new StringBuilder();
        char[] chars = base64Input.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length)
        {
            char c = chars[i];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(result);
    }

    /**
     * Each index gets its value from one of the three decoders above. Every index from 0 to 76 is
     * assigned exactly once.
     */
    private static void initStringTable()
    {

        stringConstants = new String[77];

        stringConstants[0] = decodeXorString("", "");
        stringConstants[1] = decodeXorString("", "");
        stringConstants[2] = decodeXorString("", "");
        stringConstants[3] = decryptDesString("", "");
        stringConstants[4] = decodeXorString("", "");
        stringConstants[5] = decryptDesString("", "");
        stringConstants[6] = decryptDesString("", "");
        stringConstants[7] = decodeXorString("", "");
        stringConstants[8] = decryptDesKeyed("", "");
        stringConstants[9] = decodeXorString("", "");
        stringConstants[10] = decodeXorString("", "");
        stringConstants[11] = decryptDesString("", "");
        stringConstants[12] = decryptDesString("", "");
        stringConstants[13] = decodeXorString("", "");
        stringConstants[14] = decryptDesKeyed("", "");
        stringConstants[15] = decryptDesString("", "");
        stringConstants[16] = decodeXorString("", "");
        stringConstants[17] = decodeXorString("", "");
        stringConstants[18] = decryptDesKeyed("", "");
        stringConstants[19] = decryptDesKeyed("", "");
        stringConstants[20] = decodeXorString("", "");
        stringConstants[21] = decryptDesKeyed("", "");
        stringConstants[22] = decryptDesString("", "");
        stringConstants[23] = decryptDesString("", "");
        stringConstants[24] = decodeXorString("", "");
        stringConstants[25] = decryptDesString("", "");
        stringConstants[26] = decryptDesKeyed("", "");
        stringConstants[27] = decryptDesKeyed("", "");
        stringConstants[28] = decryptDesKeyed("", "");
        stringConstants[29] = decryptDesKeyed("", "");
        stringConstants[30] = decodeXorString("", "");
        stringConstants[31] = decryptDesKeyed("", "");
        stringConstants[32] = decodeXorString("", "");
        stringConstants[33] = decryptDesString("", "");
        stringConstants[34] = decryptDesString("", "");
        stringConstants[35] = decryptDesKeyed("", "");
        stringConstants[36] = decryptDesKeyed("", "");
        stringConstants[37] = decryptDesString("", "");
        stringConstants[38] = decryptDesKeyed("", "");
        stringConstants[39] = decodeXorString("", "");
        stringConstants[40] = decodeXorString("", "");
        stringConstants[41] = decryptDesKeyed("", "");
        stringConstants[42] = decodeXorString("", "");
        stringConstants[43] = decryptDesKeyed("", "");
        stringConstants[44] = decryptDesKeyed("", "");
        stringConstants[45] = decryptDesKeyed("", "");
        stringConstants[46] = decodeXorString("", "");
        stringConstants[47] = decryptDesString("", "");
        stringConstants[48] = decryptDesKeyed("", "");
        stringConstants[49] = decryptDesKeyed("", "");
        stringConstants[50] = decryptDesKeyed("", "");
        stringConstants[51] = decodeXorString("", "");
        stringConstants[52] = decryptDesString("", "");
        stringConstants[53] = decodeXorString("", "");
        stringConstants[54] = decryptDesString("", "");
        stringConstants[55] = decodeXorString("", "");
        stringConstants[56] = decryptDesKeyed("", "");
        stringConstants[57] = decodeXorString("", "");
        stringConstants[58] = decryptDesString("", "");
        stringConstants[59] = decryptDesString("", "");
        stringConstants[60] = decryptDesString("", "");
        stringConstants[61] = decodeXorString("", "");
        stringConstants[62] = decryptDesString("", "");
        stringConstants[63] = decryptDesKeyed("", "");
        stringConstants[64] = decryptDesString("", "");
        stringConstants[65] = decryptDesKeyed("", "");
        stringConstants[66] = decodeXorString("", "");
        stringConstants[67] = decodeXorString("", "");
        stringConstants[68] = decryptDesKeyed("", "");
        stringConstants[69] = decryptDesKeyed("", "");
        stringConstants[70] = decryptDesString("", "");
        stringConstants[71] = decryptDesKeyed("", "");
        stringConstants[72] = decryptDesKeyed("", "");
        stringConstants[73] = decryptDesString("", "");
        stringConstants[74] = decryptDesString("", "");
        stringConstants[75] = decryptDesKeyed("", "");
        stringConstants[76] = decryptDesKeyed("", "");
    }
}
