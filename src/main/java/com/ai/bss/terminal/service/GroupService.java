/*
 * Contract for reading device groups; groupList returns every group.
 */
package com.ai.bss.terminal.service;

import com.ai.bss.terminal.model.Group;

import java.util.List;

public interface GroupService {

    List<Group> groupList();
}
