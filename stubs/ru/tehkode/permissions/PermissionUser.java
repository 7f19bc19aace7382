// Stand-in for running this plug-in here: a user and the groups they stand in.
package ru.tehkode.permissions;

public class PermissionUser {

    private PermissionGroup[] groups;

    public PermissionUser(PermissionGroup... groups) {
        this.groups = groups;
    }

    public PermissionGroup[] getGroups() {
        return groups;
    }

    public void setGroups(PermissionGroup... groups) {
        this.groups = groups;
    }
}
