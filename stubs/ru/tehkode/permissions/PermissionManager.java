// Stand-in for running this plug-in here: users and groups; a user stands in group default until put in another.
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PermissionManager {

    private final Map<UUID, PermissionUser> users = new HashMap<>();
    private final Map<String, PermissionGroup> groups = new HashMap<>();

    public PermissionUser getUser(UUID uuid) {
        return users.computeIfAbsent(uuid, key -> new PermissionUser(getGroup("default")));
    }

    public PermissionGroup getGroup(String name) {
        return groups.computeIfAbsent(name, key -> new PermissionGroup());
    }
}
