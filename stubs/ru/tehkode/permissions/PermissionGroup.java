// Stand-in for running this plug-in here: a group with its options; an option not set reads as the default asked for.
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;

public class PermissionGroup {

    private final Map<String, String> options = new HashMap<>();

    public String getOption(String option, String world, String defaultValue) {
        // The world argument is ignored and no parent group is consulted, unlike PermissionsEx,
        // where options can differ per world and be inherited.
        return options.getOrDefault(option, defaultValue);
    }

    public void setOption(String option, String value) {
        options.put(option, value);
    }
}
