package app.decode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.client.util.Text;

/** Finds the answer to the museum basement quiz question among the answer widgets shown. */
public final class AnswerWidgetFinder {
    // question -> answer, for every display of the quiz, both in the plain form of plain()
    private static final Map<String, String> ANSWERS = loadAnswers();

    private AnswerWidgetFinder() {
    }

    /** The widget among the given ids whose text answers the question; null when the question or answer isn't found. */
    public static Widget find(Client client, String questionText, int[] answerWidgetIds) {
        String answer = ANSWERS.get(plain(questionText));
        if (answer == null) {
            return null;
        }
        // The first id in array order whose widget text matches wins. Ids with no widget are
        // skipped.
        for (int id : answerWidgetIds) {
            Widget widget = client.getWidget(id);
            if (widget != null && answer.equals(plain(widget.getText()))) {
                return widget;
            }
        }
        return null;
    }

    // Text as compared: tags dropped, line breaks and runs of spaces made one space, a final full stop dropped, lower case
    private static String plain(String text) {
        // <br> becomes a space before the tags go, or removeTags would join the words: "a<br>b"
        // would give "ab". Example: "Is it <col=ff0000>Red</col>.<br>" gives "is it red".
        String plain = Text.removeTags(text.replace("<br>", " ")).replaceAll("\\s+", " ").trim();
        // Only one full stop is dropped: "wait..." ends as "wait..".
        if (plain.endsWith(".")) {
            plain = plain.substring(0, plain.length() - 1);
        }
        return plain.toLowerCase(Locale.ROOT);
    }

    /**
     * Reads question|answer lines from the resource beside this class. A missing resource makes
     * InputStreamReader throw, so the class fails to load.
     */
    private static Map<String, String> loadAnswers() {
        Map<String, String> answers = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AnswerWidgetFinder.class.getResourceAsStream("natural-history-quiz.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int bar = line.indexOf('|');
                // Lines that start with # or have no text before the first bar are skipped.
                // Splitting at the first bar lets the answer contain bars. A repeated question
                // keeps its last answer.
                if (bar > 0 && !line.startsWith("#")) {
                    answers.put(plain(line.substring(0, bar)), plain(line.substring(bar + 1)));
                }
            }
        } catch (IOException e) {
            // A static initializer can't throw a checked exception, so it is wrapped.
            throw new UncheckedIOException(e);
        }
        return answers;
    }
}
