package app.decode;

/** The player variables (varps) that hold the progress of the quests. */
public enum QuestIds {
    /**
     * Each id is read with Vars.getVarp. Quests tracked by varbit are in QuestVarbit instead.
     */
    QUEST_THE_RESTLESS_GHOST(107),
    QUEST_RUNE_MYSTERIES(63),
    QUEST_SHEEP_SHEARER(179),
    QUEST_PRINCE_ALI_RESCUE(273),
    QUEST_PIRATES_TREASURE(71),
    QUEST_ROMEO_AND_JULIET(144),
    QUEST_IMP_CATCHER(160),
    QUEST_WITCHS_POTION(67),
    QUEST_DWARF_CANNON(0);

    private final int varpId;

    QuestIds(int varpId) {
        this.varpId = varpId;
    }

    public int getVarpId() {
        return varpId;
    }
}
