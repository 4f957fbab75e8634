package app.decode;

/** The varbits that hold the progress of the quests tracked by varbit. */
public enum QuestVarbit {
    /**
     * These are varbit ids, so they must not be read as varps.
     */
    QUEST_MISTHALIN_MYSTERY(3468),
    QUEST_X_MARKS_THE_SPOT(8063),
    QUEST_CLIENT_OF_KOUREND(5619);

    private final int id;

    QuestVarbit(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
