// Stand-in for the PermissionsEx plugin (see README).
package ru.tehkode.permissions;

import java.util.List;

public class PermissionUser {
	private final List<String> groups;

	public PermissionUser(List<String> groups) {
		this.groups = groups;
	}

	public String[] getGroupsNames() {
		return groups.toArray(new String[0]);
	}
}
