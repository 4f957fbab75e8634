package app.decode;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Completing Misthalin Mystery", register = true)
public class MisthalinMysteryTask extends Task
{
    private static String[] strings;
    private static int[] constants;

    private final Client client;
    private final SquireQuesterConfig config;

    // Area definitions
    private WorldArea mainArea;
    private WorldArea doorArea;
    private WorldArea stairArea;
    private WorldArea cellarArea;
    private WorldArea pillarArea;

    // State tracking
    private LocalPoint lastLocalPoint;
    private Direction facing;
    private List<TileObject> cachedObjects;

    @Inject
    public MisthalinMysteryTask(SquireQuesterConfig config, Client client)
    {
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run()
    {
        if (!config.quest().equals(Quest.MISTHALIN_MYSTERY))
        {
            return false;
        }

        int questProgress = getQuestVarbit();

        if (doorArea == null)
        {
            initAreas();
        }

        // Exit once the progress is past the last handled stage
        if (questProgress >= 135)
        {
            return false;
        }
        System.out.println("" + questProgress);
        switch (questProgress)
        {
            case 0:
                handleNpcDialog();
                return true;

            case 5:
                handleNpcDialog();
                return true;

            case 10:
                enterRegion();
                interactWithNearestObject();
                return true;

            case 15:
                interactWithNearestObject();
                interactObjectHoldingBucket();
                continueDialog();
                return true;

            case 20:
                continueDialog();
                useItemOnNamedObject();
                interactObjectHoldingBucketOfWater();
                return true;

            case 25:
                continueDialog();
                interactObjectHoldingBucketOfWater();
                interactDoorAt();
                return true;

            case 30:
                interactObjectAtSpot();
                continueDialog();
                return true;

            case 35:
                continueDialog();
                grabNearestObject();
                interactFirstInventoryItem();
                return true;

            case 40:
                walkToNearestTarget();
                useItemOnObject();
                return true;

            case 45:
                continueDialog();
                interactSecondObject();
                interactObjectIfHasItem();
                return true;

            case 50:
                useOnNearestObject();
                useTinderboxOnFirstObject();
                return true;

            case 55:
                useTinderboxOnSecondObject();
                return true;

            case 60:
                continueDialog();
                interactObjectWithItem();
                return true;

            case 65:
                interactNearestWithArea();
                interactDoorAtArea();
                continueDialog();
                chooseDialogOption(1);
                return true;

            case 70:
                continueDialog();
                grabObject();
                useInventoryItem();
                return true;

            case 75:
                interactObjectWithoutAction();
                clickWidgetActions();
                return true;

            case 80:
                interactObjectWithAction();
                useDoorObject();
                walkToSafeSpot();
                return true;

            case 85:
                continueDialog();
                walkToSafePoint();
                return true;

            case 90:
                continueDialog();
                interactFirstObject();
                interactInventoryItem();
                return true;

            case 95:
                useItemOnDoor();
                return true;

            case 100:
                continueDialog();
                walkToItemObject();
                clickWidgetOptions();
                return true;

            case 105:
                walkToItemObject();
                walkWithItem();
                return true;

            case 110:
                walkWithItem();
                continueDialog();
                return true;

            case 111:
                faceAndMoveNpc();
                return true;
            case 115:
                continueDialog();
                return true;

            case 120:
                takeNearestItem();
                useEquippedItem();
                interactNpcWithEquipment();
                continueDialog();
                return true;

            case 125:
                walkToStart();
                continueDialog();
                return true;

            case 130:
                interactNearestNpc();
                continueDialog();
                return true;

            default:
                return false;
        }
    }

    private void interactObjectHoldingBucket()
    {
        if(!Inventory.contains(1925))
        {
            return;
        }
        if(Dialog.canContinue())
        {
            return;
        }
         TileObject obj = TileObjects.getNearest(x ->x.getName().contains(strings[67]));

        if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
        }
        obj.interact(strings[62]);
    }

    private void interactObjectHoldingBucketOfWater()
    {
        if(!Inventory.contains(1929))
        {
            return;
        }
        if(Inventory.contains(21052))
        {
            return;
        }
        if(Dialog.canContinue())
        {
            return;
        }
        TileObject obj = TileObjects.getNearest(x ->x.getName().contains(strings[69]));

        if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
        }
        obj.interact(strings[61]);

    }

    private void interactObjectAtSpot()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        WorldPoint wp = new WorldPoint(1635,4838,0);
        List<TileObject> objects = TileObjects.getAt(wp, strings[56]);

        if(Reachable.isInteractable(objects.get(0)))
        {
            objects.get(0).interact(strings[57]);
        }
    }

    private void continueDialog()
    {

        if(Dialog.isViewingOptions())
        {
            return;
        }

        if(!Dialog.canContinue())
        {
            return;
        }

        Dialog.continueSpace();
    }

    private void interactNearestWithArea()
    {
        if (doorArea != null)
        {
            if (doorArea.contains(Players.getLocal().getWorldLocation()))
            {
                return;
            }
        }


        TileObject obj = TileObjects.getNearest(strings[42]);

        if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }

        obj.interact(strings[43]);
        sleep(1);
    }

    private void useDoorObject()
    {
        if(!Inventory.contains(21054))
        {
            return;
        }

        if(doorArea != null)
        {
            TileObject obj = TileObjects.getNearest(strings[26]);
            if(!doorArea.contains(Players.getLocal().getWorldLocation()))//not in area
            {
                if(obj.distanceTo(Players.getLocal()) > 14)
                {
                    Movement.walkTo(new WorldPoint(1649, 4830, 0));
                }
                return;
            }
        }

        WorldPoint wp = new WorldPoint(1648,4829,0);
        List<TileObject> objects = TileObjects.getAt(wp, 30131);

        if(objects == null || objects.isEmpty())
        {
            return;
        }
        if(!Reachable.isInteractable(objects.get(0)))
        {
            Walker.walkTo(objects.get(0).getWorldLocation());
            return;
        }
        objects.get(0).interact(strings[27]);
        sleep(1);
    }
    private void walkToNearestTarget()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        if(Inventory.contains(946))
        {
            return;
        }
        TileObject obj = TileObjects.getNearest(30145);

        if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[58]);
    }

    private void useItemOnObject()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        if(!Inventory.contains(946))
        {
            return;
        }
        WorldPoint wp = new WorldPoint(1632,4833,0);
        List<TileObject> objects = TileObjects.getAt(wp, strings[53]);

        if(!Reachable.isInteractable(objects.get(0)))
        {
            Walker.walkTo(objects.get(0).getWorldLocation());
            return;
        }
        Inventory.getFirst(946).useOn(objects.get(0));
    }

    private void interactSecondObject()
    {
        if(Dialog.canContinue())
        {
            return;
        }
        WorldPoint wp = new WorldPoint(1632,4833,0);
        List<TileObject> objects = TileObjects.getAt(wp, strings[51]);

        if(!Reachable.isInteractable(objects.get(0)))
        {
            Walker.walkTo(objects.get(0).getWorldLocation());
            return;
        }
        objects.get(0).interact(strings[52]);
        sleep(1);
    }

    private void walkToItemObject()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        if(Widgets.get(555, 1) != null)
        {
            return;
        }
        if(Inventory.contains(21055))
        {
            return;
        }
        WorldPoint wp = new WorldPoint(1647, 4835, 0);
        List<TileObject> objects = TileObjects.getAt(wp, strings[20]);

        if (!Reachable.isInteractable(objects.get(0)))
        {
            if (((TileObject) objects.get(0)).distanceTo(Players.getLocal().getWorldLocation()) < 10)
            {
                Walker.walkTo(((TileObject)objects.get(0)).getWorldLocation());
                return;
            }

            Walker.walkTo(new WorldPoint(1639,4828,0));
            return;
        }

        objects.get(0).interact(strings[21]);
        sleep(1);
    }

    private void clickWidgetOptions()
    {
        if(Widgets.get(555, 1) == null)
        {
            return;
        }

        WidgetPackets.widgetAction(Widgets.get(555, 19), strings[14]);
        WidgetPackets.widgetAction(Widgets.get(555, 3), strings[15]);
        WidgetPackets.widgetAction(Widgets.get(555, 11), strings[16]);
        WidgetPackets.widgetAction(Widgets.get(555, 23), strings[17]);
        WidgetPackets.widgetAction(Widgets.get(555, 7), strings[18]);
        WidgetPackets.widgetAction(Widgets.get(555, 15), strings[19]);
    }

    private void interactObjectWithItem()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        WorldPoint wp = new WorldPoint(1640,4828,0);
        List<TileObject> objects = TileObjects.getAt(wp, strings[44]);

        if(objects == null || objects.isEmpty())
        {
            return;
        }
        if(!Reachable.isInteractable(objects.get(0)))
        {
            return;
        }

        objects.get(0).interact(strings[45]);



    }
    private void interactObjectWithAction()
    {
        if(Inventory.contains(21054))
        {
            return;
        }

        TileObject obj = TileObjects.getNearest(strings[28]);

        if(!obj.hasAction(strings[29]))
        {
            return;
        }
        else if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }

        obj.interact(strings[30]);

    }
    private void walkToSafePoint()
    {
        Walker.walkTo(new WorldPoint(1628, 4841, 0));
    }

    private void walkToSafeSpot()
    {
        if(!Inventory.contains(21054))
        {
            return;
        }

        TileObject obj = TileObjects.getNearest(strings[25]);

        if(obj.distanceTo(Players.getLocal()) > 15)
        {
            return;
        }

        if(doorArea != null)
        {
            if(doorArea.contains(Players.getLocal().getWorldLocation()))
            {
                return;
            }
        }
        Walker.walkTo(new WorldPoint(1628, 4841, 0));
    }
    private void useItemOnDoor()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        WorldPoint wp = new WorldPoint(1647, 4835, 0);
        List<TileObject> objects = TileObjects.getAt(wp, strings[22]);

        if (!Reachable.isInteractable(objects.get(0)))
        {
            if (((TileObject) objects.get(0)).distanceTo(Players.getLocal().getWorldLocation()) < 10)
            {
                Walker.walkTo(((TileObject)objects.get(0)).getWorldLocation());
                return;
            }

            Walker.walkTo(new WorldPoint(1639,4828,0));
            return;
        }

        Inventory.getFirst(946).useOn(objects.get(0));
        sleep(1);
    }

    private void interactFirstObject()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        if(Inventory.contains(21058))
        {
            return;
        }
        TileObject obj = TileObjects.getNearest(29648);

        if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[24]);
    }

    private void interactInventoryItem()
    {
        if(!Inventory.contains(21058))
        {
            return;
        }

        Inventory.getFirst(21058).interact(strings[23]);
    }

    private void grabNearestObject()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        if(Inventory.contains(21056))
        {
            return;
        }
        TileObject obj = TileObjects.getNearest(2266);

        if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[55]);
    }

    private void interactFirstInventoryItem()
    {
        if(!Inventory.contains(21056))
        {
            return;
        }

        Inventory.getFirst(21056).interact(strings[54]);
    }

    private void grabObject()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        if(Inventory.contains(21057))
        {
            return;
        }
        TileObject obj = TileObjects.getNearest(2267);

        if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }

        obj.interact(strings[39]);
    }
    private void useInventoryItem()
    {
        if(!Inventory.contains(21057))
        {
            return;
        }

        Inventory.getFirst(21057).interact(strings[38]);
    }

    private void clickWidgetActions()
    {
        if(Widgets.get(554, 5) == null)
        {
            return;
        }

        WidgetPackets.widgetAction(Widgets.get(554, 21), strings[31]);
        WidgetPackets.widgetAction(Widgets.get(554, 22), strings[32]);
        WidgetPackets.widgetAction(Widgets.get(554, 25), strings[33]);
        WidgetPackets.widgetAction(Widgets.get(554, 21), strings[34]);
    }
    private void interactObjectWithoutAction()
    {
        if(Widgets.get(554, 5) != null)
        {
            return;
        }

        TileObject obj = TileObjects.getNearest(strings[35]);
        if(obj.hasAction(strings[36]))
        {
            return;
        }
        else if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }

        obj.interact(strings[37]);
    }

    private void walkToStart()
    {
        Movement.walkTo(new WorldPoint(9956, 2957, 0));
    }

    private void interactNearestNpc()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        NPC npc = NPCs.getNearest(strings[0]);
        if(npc != null)
        {
            if(Reachable.isInteractable(npc))
            {
                npc.interact(strings[1]);
            }
            else
            {
                Movement.walkTo(new WorldPoint(9956,2957,0));
            }
        }
    }

    private void chooseDialogOption(int optionIndex)
    {
        if (!Dialog.isViewingOptions())
        {
            return;
        }

        Dialog.chooseOption(optionIndex);
    }

    private void useItemOnNamedObject()
    {
        if(!Inventory.contains(1925))
        {
            return;
        }

        Inventory.getFirst(1925).useOn(TileObjects.getNearest(obj -> obj.getName().contains(strings[68])));
    }

    private void useOnNearestObject()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        if(Inventory.contains(590))
        {
            return;
        }
        TileObject obj = TileObjects.getNearest(30146);

        if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[48]);
    }

    private void useTinderboxOnFirstObject()
    {
        if(!Inventory.contains(590))
        {
            return;
        }

        TileObject obj = TileObjects.getNearest(strings[47]);
        if(Reachable.isInteractable(obj))
        {
            Inventory.getFirst(590).useOn(obj);
            sleep(1);
        }
    }

    private void interactObjectIfHasItem()
    {
        if(!Inventory.contains(21053))
        {
            return;
        }
        if(Dialog.canContinue())
        {
            return;
        }

        WorldPoint wp = new WorldPoint(1640,4828,0);
        List<TileObject> objects = TileObjects.getAt(wp, strings[49]);


        if(Reachable.isInteractable(objects.get(0)))
        {
            objects.get(0).interact(strings[50]);
        }
    }

    private void useTinderboxOnSecondObject()
    {
        if(!Inventory.contains(590))
        {
            return;
        }

        TileObject obj = TileObjects.getNearest(strings[46]);

        if(Reachable.isInteractable(obj))
        {
            Inventory.getFirst(590).useOn(obj);
            sleep(1);
        }
    }

    private void interactWithNearestObject()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        if(Inventory.contains(1925))
        {
            return;
        }
        TileObject obj = TileObjects.getNearest(30147);

        if(!Reachable.isInteractable(obj))
        {
            Walker.walkTo(obj.getWorldLocation());
            return;
        }
        obj.interact(strings[63]);
    }

    private void takeNearestItem()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        if(Inventory.contains(21059))
        {
            return;
        }

        TileItem item = TileItems.getNearest(strings[5]);
        if(item == null)
        {
            return;
        }

        else if(!Reachable.isInteractable(item))
        {
            Walker.walkTo(item.getWorldLocation());
            return;
        }
        item.interact(strings[6]);
    }

    private void handleNpcDialog()
    {
        NPC npc = NPCs.getNearest(7623);
        if(Dialog.isOpen())
        {
            Dialog.invokeDialog(START_DIALOG_OPTIONS);
            return;
        }
        if(npc != null)
        {
            npc.interact(strings[66]);
        }
        else
        {
            Walker.walkTo(new WorldPoint(3238,3155,0));
        }
    }

    private void useEquippedItem()
    {
        if(Equipment.contains(21059))
        {
            System.out.println(strings[3]);
            return;
        }
        if(Inventory.contains(21059))
        {
            Inventory.getFirst(21059).interact(strings[4]);
        }
    }

    private void interactNpcWithEquipment()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        if(!Equipment.contains(21059))
        {
            return;
        }

        NPC npc = NPCs.getNearest(7635);
        if(npc != null && Reachable.isInteractable(npc))
        {
            npc.interact(strings[2]);
            sleep(2);
        }

    }

    private void enterRegion()
    {
        int regionId = Players.getLocal().getWorldLocation().getRegionID();
        if(regionId != 12849)
        {
            return;
        }

        TileObject obj = TileObjects.getNearest(strings[64]);
        if(obj == null)
        {
            Walker.walkTo(new WorldPoint(3239,3143,0));
            return;
        }
        obj.interact(strings[65]);
    }

    private void walkWithItem()
    {
        if(!Inventory.contains(21055))
        {
            return;
        }

        Walker.walkTo(new WorldPoint(1622, 4829, 0));
    }

    private void faceAndMoveNpc()
    {
         String[] npcNames = {strings[7]};
        NPC npc = NPCs.getNearest(npcNames);
        if(npc == null)
        {
            return;
        }
        System.out.println("" + npc.getOrientation());


        WorldPoint pos = WorldPoint.fromLocal(this.client, npc.getLocalLocation());
        // Map the tile into the mansion's fixed coordinate range
        pos = new WorldPoint(pos.getX()%64+1600,pos.getY()%64+4800, 0);

        if(Direction.EAST.equals(facing))
        {
            LocalPoint target = new LocalPoint(1624,4831);
            if(pos.equals(new WorldPoint(target.getX(), target.getY(), 0)))
            {
                if(npc.getOrientation() != 1536)
                {
                    walkRelative(1,0);
                }
                System.out.println(strings[8]);
            }
            else if(pos.getY() > target.getY())
            {
                walkRelative(0,1);
            }
            else if(pos.getY() < target.getY())
            {
                walkRelative(0,-1);
            }
            else if(pos.getX() > target.getX())
            {
                walkRelative(1,0);
            }
            else if(pos.getX() < target.getX())
            {
                walkRelative(-1,0);
            }
        }
        else if(Direction.NORTH.equals(facing))
        {
            LocalPoint target = new LocalPoint(1622,4830);
            if(pos.equals(new WorldPoint(target.getX(), target.getY(), 0)))
            {
                if(npc.getOrientation() != 1024)
                {
                    walkRelative(0,-1);
                }
                System.out.println(strings[9]);
            }
            else if(pos.getX() > target.getX())
            {
                walkRelative(1,0);
            }
            else if(pos.getX() < target.getX())
            {
                walkRelative(-1,0);
            }
            else if(pos.getY() > target.getY())
            {
                walkRelative(0,1);
            }
            else if(pos.getY() < target.getY())
            {
                walkRelative(0,-1);
            }
        }
        else if(Direction.SOUTH.equals(facing))
        {
            LocalPoint target = new LocalPoint(1624,4829);
            if(pos.equals(new WorldPoint(target.getX(), target.getY(), 0)))
            {
                if(npc.getOrientation() != 0)
                {
                    walkRelative(0,1);
                }
                System.out.println(strings[10]);
            }
            else if(pos.getX() > target.getX())
            {
                walkRelative(1,0);
            }
            else if(pos.getX() < target.getX())
            {
                walkRelative(-1,0);
            }
            else if(pos.getY() > target.getY())
            {
                walkRelative(0,1);
            }
            else if(pos.getY() < target.getY())
            {
                walkRelative(0,-1);
            }
        }
        else if(Direction.WEST.equals(facing))
        {
            LocalPoint target = new LocalPoint(1622,4828);
            if(pos.equals(new WorldPoint(target.getX(), target.getY(), 0)))
            {
                if(npc.getOrientation() != 512)
                {
                    walkRelative(1,0);
                }
                System.out.println(strings[11]);
            }
            else if(pos.getX() > target.getX())
            {
                walkRelative(1,0);
            }
            else if(pos.getX() < target.getX())
            {
                walkRelative(-1,0);
            }
            else if(pos.getY() > target.getY())
            {
                walkRelative(0,1);
            }
            else if(pos.getY() < target.getY())
            {
                walkRelative(0,-1);
            }
        }
    }

    private void walkRelative(int xDir, int yDir)
    {
         String[] npcNames = {strings[12]};
        NPC npc = NPCs.getNearest(npcNames);
        WorldPoint pos = npc.getWorldLocation();

        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(pos.getX() + xDir, pos.getY() + yDir, 0)) != 0)
        {
            Walker.walkTo(new WorldPoint(pos.getX()+ xDir, pos.getY() + yDir, 0));
        }
        else
        {
            npc.interact(strings[13]);
        }
    }

    @Subscribe
    public void onGraphicsObjectCreated(GraphicsObjectCreated event)
    {
        if(event.getGraphicsObject().getId() == 483)
        {
            WorldPoint imp = WorldPoint.fromLocal(client, event.getGraphicsObject().getLocation());
            // Map the tile into the mansion's fixed coordinate range
            imp = new WorldPoint(imp.getX()%64+1600,imp.getY()%64+4800, 0);

            if(imp.equals(new WorldPoint(1619,4828,0)))
            {
                facing = Direction.WEST;
            }
            if(imp.equals(new WorldPoint(1622,4834,0)))
            {
                facing = Direction.NORTH;
            }
            if(imp.equals(new WorldPoint(1624,4825,0)))
            {
                facing = Direction.SOUTH;
            }
            if(imp.equals(new WorldPoint(1627,4831,0)))
            {
                facing = Direction.EAST;
            }
            System.out.println("" + facing);


        }
    }



    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned event)
    {
        if(event.getProjectile().getId() == 214)
        {
            facing = null;
        }
    }

    private void printLocalTile()
    {
        WorldPoint pos = WorldPoint.fromLocal(this.client, Players.getLocal().getLocalLocation());
        pos = new WorldPoint(pos.getX()%64+1600,pos.getY()%64+4800, 0);
        System.out.println("" + pos);
    }

    public void initAreas()
    {
        mainArea    = new WorldArea(new WorldPoint(1600, 4800, 0), new WorldPoint(1679,4845, 0));
        doorArea    = new WorldArea(new WorldPoint(1648, 4825, 0), new WorldPoint(1654,4852, 0));
        stairArea   = new WorldArea(new WorldPoint(1634, 4840, 0), new WorldPoint(1648,4852, 0));
        cellarArea  = new WorldArea(new WorldPoint(1631, 4847, 0), new WorldPoint(1633,4850, 0));
        pillarArea  = new WorldArea(new WorldPoint(1619, 4825, 0), new WorldPoint(1627,4834, 0));
    }

    private static final DialogOption[] START_DIALOG_OPTIONS =
            {
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
            };

    private int getQuestVarbit()
    {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_MISTHALIN_MYSTERY.getId());
    }
    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isEqualInt(int left, int right) {
        return left == right;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[9], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[21]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[9], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[0];
        while (MisthalinMysteryTask.isLessThan(i, length)) {
            char ch = chars[i];
            stringBuilder.append((char)(ch ^ keyChars[keyIndex++ % keyChars.length]));
            ++i;
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    static {
        MisthalinMysteryTask.initConstants();
        MisthalinMysteryTask.initStrings();
    }

    private static void initConstants()
    {
        constants = new int[143];
        MisthalinMysteryTask.constants[0] = 0;
        MisthalinMysteryTask.constants[1] = 135;
        MisthalinMysteryTask.constants[2] = 1;
        MisthalinMysteryTask.constants[3] = 1628;
        MisthalinMysteryTask.constants[4] = 4841;
        MisthalinMysteryTask.constants[5] = 9956;
        MisthalinMysteryTask.constants[6] = 2957;
        MisthalinMysteryTask.constants[7] = 21059;
        MisthalinMysteryTask.constants[8] = 7635;
        MisthalinMysteryTask.constants[9] = 2;
        MisthalinMysteryTask.constants[10] = 3;
        MisthalinMysteryTask.constants[11] = 4;
        MisthalinMysteryTask.constants[12] = 5;
        MisthalinMysteryTask.constants[13] = 6;
        MisthalinMysteryTask.constants[14] = 64;
        MisthalinMysteryTask.constants[15] = 1600;
        MisthalinMysteryTask.constants[16] = 4800;
        MisthalinMysteryTask.constants[17] = 7;
        MisthalinMysteryTask.constants[18] = 1624;
        MisthalinMysteryTask.constants[19] = 4831;
        MisthalinMysteryTask.constants[20] = 1536;
        MisthalinMysteryTask.constants[21] = 8;
        MisthalinMysteryTask.constants[22] = -1;
        MisthalinMysteryTask.constants[23] = 1622;
        MisthalinMysteryTask.constants[24] = 4830;
        MisthalinMysteryTask.constants[25] = 1024;
        MisthalinMysteryTask.constants[26] = 9;
        MisthalinMysteryTask.constants[27] = 4829;
        MisthalinMysteryTask.constants[28] = 10;
        MisthalinMysteryTask.constants[29] = 11;
        MisthalinMysteryTask.constants[30] = 12;
        MisthalinMysteryTask.constants[31] = 13;
        MisthalinMysteryTask.constants[32] = 21055;
        MisthalinMysteryTask.constants[33] = 555;
        MisthalinMysteryTask.constants[34] = 19;
        MisthalinMysteryTask.constants[35] = 14;
        MisthalinMysteryTask.constants[36] = 15;
        MisthalinMysteryTask.constants[37] = 16;
        MisthalinMysteryTask.constants[38] = 23;
        MisthalinMysteryTask.constants[39] = 17;
        MisthalinMysteryTask.constants[40] = 18;
        MisthalinMysteryTask.constants[41] = 1647;
        MisthalinMysteryTask.constants[42] = 4835;
        MisthalinMysteryTask.constants[43] = 20;
        MisthalinMysteryTask.constants[44] = 1639;
        MisthalinMysteryTask.constants[45] = 4828;
        MisthalinMysteryTask.constants[46] = 21;
        MisthalinMysteryTask.constants[47] = 22;
        MisthalinMysteryTask.constants[48] = 946;
        MisthalinMysteryTask.constants[49] = 21058;
        MisthalinMysteryTask.constants[50] = 29648;
        MisthalinMysteryTask.constants[51] = 24;
        MisthalinMysteryTask.constants[52] = 21054;
        MisthalinMysteryTask.constants[53] = 25;
        MisthalinMysteryTask.constants[54] = 26;
        MisthalinMysteryTask.constants[55] = 1649;
        MisthalinMysteryTask.constants[56] = 1648;
        MisthalinMysteryTask.constants[57] = 30131;
        MisthalinMysteryTask.constants[58] = 27;
        MisthalinMysteryTask.constants[59] = 28;
        MisthalinMysteryTask.constants[60] = 29;
        MisthalinMysteryTask.constants[61] = 30;
        MisthalinMysteryTask.constants[62] = 554;
        MisthalinMysteryTask.constants[63] = 31;
        MisthalinMysteryTask.constants[64] = 32;
        MisthalinMysteryTask.constants[65] = 33;
        MisthalinMysteryTask.constants[66] = 34;
        MisthalinMysteryTask.constants[67] = 35;
        MisthalinMysteryTask.constants[68] = 36;
        MisthalinMysteryTask.constants[69] = 37;
        MisthalinMysteryTask.constants[70] = 21057;
        MisthalinMysteryTask.constants[71] = 38;
        MisthalinMysteryTask.constants[72] = 2267;
        MisthalinMysteryTask.constants[73] = 39;
        MisthalinMysteryTask.constants[74] = 1630;
        MisthalinMysteryTask.constants[75] = 4849;
        MisthalinMysteryTask.constants[76] = 40;
        MisthalinMysteryTask.constants[77] = 41;
        MisthalinMysteryTask.constants[78] = 42;
        MisthalinMysteryTask.constants[79] = 43;
        MisthalinMysteryTask.constants[80] = 1640;
        MisthalinMysteryTask.constants[81] = 44;
        MisthalinMysteryTask.constants[82] = 45;
        MisthalinMysteryTask.constants[83] = 590;
        MisthalinMysteryTask.constants[84] = 46;
        MisthalinMysteryTask.constants[85] = 47;
        MisthalinMysteryTask.constants[86] = 30146;
        MisthalinMysteryTask.constants[87] = 48;
        MisthalinMysteryTask.constants[88] = 21053;
        MisthalinMysteryTask.constants[89] = 49;
        MisthalinMysteryTask.constants[90] = 50;
        MisthalinMysteryTask.constants[91] = 1632;
        MisthalinMysteryTask.constants[92] = 4833;
        MisthalinMysteryTask.constants[93] = 51;
        MisthalinMysteryTask.constants[94] = 52;
        MisthalinMysteryTask.constants[95] = 53;
        MisthalinMysteryTask.constants[96] = 21056;
        MisthalinMysteryTask.constants[97] = 54;
        MisthalinMysteryTask.constants[98] = 2266;
        MisthalinMysteryTask.constants[99] = 55;
        MisthalinMysteryTask.constants[100] = 1635;
        MisthalinMysteryTask.constants[101] = 4838;
        MisthalinMysteryTask.constants[102] = 56;
        MisthalinMysteryTask.constants[103] = 57;
        MisthalinMysteryTask.constants[104] = 30145;
        MisthalinMysteryTask.constants[105] = 58;
        MisthalinMysteryTask.constants[106] = 21052;
        MisthalinMysteryTask.constants[107] = 59;
        MisthalinMysteryTask.constants[108] = 60;
        MisthalinMysteryTask.constants[109] = 1929;
        MisthalinMysteryTask.constants[110] = 61;
        MisthalinMysteryTask.constants[111] = 1925;
        MisthalinMysteryTask.constants[112] = 62;
        MisthalinMysteryTask.constants[113] = 30147;
        MisthalinMysteryTask.constants[114] = 63;
        MisthalinMysteryTask.constants[115] = 12849;
        MisthalinMysteryTask.constants[116] = 3239;
        MisthalinMysteryTask.constants[117] = 3143;
        MisthalinMysteryTask.constants[118] = 65;
        MisthalinMysteryTask.constants[119] = 7623;
        MisthalinMysteryTask.constants[120] = 66;
        MisthalinMysteryTask.constants[121] = 3238;
        MisthalinMysteryTask.constants[122] = 3155;
        MisthalinMysteryTask.constants[123] = 1679;
        MisthalinMysteryTask.constants[124] = 4845;
        MisthalinMysteryTask.constants[125] = 4825;
        MisthalinMysteryTask.constants[126] = 1654;
        MisthalinMysteryTask.constants[127] = 4852;
        MisthalinMysteryTask.constants[128] = 1634;
        MisthalinMysteryTask.constants[129] = 4840;
        MisthalinMysteryTask.constants[130] = 1631;
        MisthalinMysteryTask.constants[131] = 4847;
        MisthalinMysteryTask.constants[132] = 1633;
        MisthalinMysteryTask.constants[133] = 4850;
        MisthalinMysteryTask.constants[134] = 1619;
        MisthalinMysteryTask.constants[135] = 1627;
        MisthalinMysteryTask.constants[136] = 4834;
        MisthalinMysteryTask.constants[137] = 483;
        MisthalinMysteryTask.constants[138] = 214;
        MisthalinMysteryTask.constants[139] = 67;
        MisthalinMysteryTask.constants[140] = 68;
        MisthalinMysteryTask.constants[141] = 69;
        MisthalinMysteryTask.constants[142] = 70;
    }

    private static void initStrings()
    {
        strings = new String[70];
        MisthalinMysteryTask.strings[0] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[1] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[2] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[3] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[4] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[5] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[6] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[7] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[8] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[9] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[10] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[11] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[12] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[13] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[14] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[15] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[16] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[17] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[18] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[19] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[20] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[21] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[22] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[23] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[24] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[25] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[26] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[27] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[28] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[29] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[30] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[31] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[32] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[33] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[34] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[35] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[36] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[37] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[38] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[39] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[40] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[41] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[42] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[43] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[44] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[45] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[46] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[47] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[48] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[49] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[50] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[51] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[52] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[53] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[54] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[55] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[56] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[57] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[58] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[59] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[60] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[61] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[62] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[63] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[64] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[65] = MisthalinMysteryTask.decryptDes("", "");
        MisthalinMysteryTask.strings[66] = MisthalinMysteryTask.decryptAes("", "");
        MisthalinMysteryTask.strings[67] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[68] = MisthalinMysteryTask.decryptXor("", "");
        MisthalinMysteryTask.strings[69] = MisthalinMysteryTask.decryptXor("", "");
    }

    private void interactDoorAtArea()
    {
        if(Dialog.canContinue())
        {
            return;
        }

        WorldPoint wp = new WorldPoint(1630,4849,0);
        List<TileObject> objects = TileObjects.getAt(wp, strings[40]);

        if(objects.isEmpty())
        {
            return;
        }
        if(!Reachable.isInteractable(objects.get(0)))
        {
            return;
        }

        objects.get(0).interact(strings[41]);
    }

    private void interactDoorAt()
    {
        if(!Inventory.contains(21052))
        {
            return;
        }
        TileObject obj = TileObjects.getNearest(strings[59]);

        if(Reachable.isInteractable(obj))
        {
            obj.interact(strings[60]);
        }
    }
}
