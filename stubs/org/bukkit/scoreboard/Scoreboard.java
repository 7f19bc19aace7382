// Stand-in for running this plug-in here: a scoreboard whose objectives a player sees where they are displayed.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {

    private final List<Objective> objectives = new ArrayList<>();

    public Objective registerNewObjective(String name, String criteria) {
        // Name and criteria are ignored, so a repeated name is accepted, while Bukkit throws
        // IllegalArgumentException for a name already registered.
        Objective objective = new Objective();
        objectives.add(objective);
        return objective;
    }

    @Override
    public String toString() {
        return objectives.toString();
    }
}
