package app.decode;

/** The quests that the quester can be set to complete. */
public enum Quest {
    /**
     * Matched against config.quest(). RuneMysteriesTask acts only when RUNE_MYSTERIES is the
     * chosen value.
     */
    COOKS_ASSISTANT,
    RESTLESS_GHOST,
    RUNE_MYSTERIES,
    SHEEP_SHEARER,
    MISTHALIN_MYSTERY,
    PRINCE_ALI_RESCUE,
    X_MARKS_THE_SPOT,
    PIRATES_TREASURE,
    ROMEO_AND_JULIET,
    IMP_CATCHER,
    WITCHS_POTION,
    CLIENT_OF_KOUREND,
    DWARF_CANNON,
    NATURAL_HISTORY_QUIZ
}
