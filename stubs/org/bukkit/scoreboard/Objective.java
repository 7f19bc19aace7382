// Stand-in for running this plug-in here: a titled list of entries with scores, shown highest score first.
package org.bukkit.scoreboard;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class Objective {

    final Map<String, Integer> scores = new HashMap<>();
    private DisplaySlot slot;
    private String displayName;

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public void setDisplayName(String displayName) {
        // Any display name is stored here unchecked, unlike Bukkit, which rejects a null or
        // overlong one.
        this.displayName = displayName;
    }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }

    @Override
    public String toString() {
        return slot + " " + displayName + ": " + scores.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder()))
                .map(Map.Entry::getKey).collect(Collectors.joining(" | "));
    }
}
